/*
 * Runs two reactive pipelines for a feed users view. The load pipeline turns each request event
 * into a users fetch and shows the list. The action pipeline runs an action that a subclass
 * defines and reports only its errors. Subclasses supply both fetches; the presenter must be
 * attached before either pipeline starts, and onDestroy disposes both.
 */
package app.feed.audience

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.feed.FeedUser
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

abstract class FeedUsersPresenter : BasePresenter<FeedUserView>() {
    /**
     * Each pipeline keeps a single subscription; starting a pipeline again disposes its previous
     * one.
     */
    private var loadDisposable: Disposable? = null
    private var actionDisposable: Disposable? = null

    private fun handleLoadResult(result: UiModel<List<FeedUser>>) {
        val error = result.errorCause
        // A success with null items shows nothing, and a failure without a cause is dropped;
        // neither callback runs while the view is null.
        if (result.isSuccessful()) {
            result.items?.let {
                view?.showUsers(it)
            }
        } else if (error != null) {
            view?.onError(error)
        }
    }

    private fun loadTransformer():
            FlowableTransformer<FeedUsersEvent, UiModel<List<FeedUser>>> =
        FlowableTransformer { actions ->
            actions.switchMap {
                fetchUsersResult(it)
            }.observeOn(AndroidSchedulers.mainThread())
        }

    private fun fetchUsersResult(action: FeedUsersEvent): Flowable<UiModel<List<FeedUser>>> {
        return fetchUsers(action.eventId)
            .map<UiModel<List<FeedUser>>> {
                success(it)
            }.onErrorReturn {
                UiModel.error(it)
            }
    }

    private fun performTransformer(): FlowableTransformer<FeedUsersEvent, UiModel<Any>> =
        FlowableTransformer { actions -> actions.switchMap { performResult(it) }.observeOn(AndroidSchedulers.mainThread()) }

    private fun performResult(action: FeedUsersEvent): Flowable<UiModel<Any>> {
        return fetchActionResult(action.eventId)
            .map<UiModel<Any>> {
                UiModel.complete()
            }.onErrorReturn {
                UiModel.error(it)
            }
    }

    private fun success(users: List<FeedUser>): UiModel<List<FeedUser>> = UiModel.success(users)

    fun loadUsers(events: Flowable<FeedUsersEvent>) {
        if (!isAttached) return

        loadDisposable?.dispose()
        loadDisposable = events.compose(loadTransformer()).subscribe {
            handleLoadResult(it)
        }
    }

    fun performAction(events: Flowable<FeedUsersEvent>) {
        if (!isAttached) return

        actionDisposable?.dispose()
        actionDisposable =
            events.compose(performTransformer()).subscribe { result: UiModel<Any> ->
                result.errorCause?.run { view?.also { it.onError(this) } }
            }
    }

    override fun onDestroy() {
        loadDisposable?.dispose()
        actionDisposable?.dispose()
        super.onDestroy()
    }

    abstract fun fetchUsers(eventId: String): Flowable<List<FeedUser>>

    abstract fun fetchActionResult(eventId: String): Flowable<ApiResource<Any>>
}
