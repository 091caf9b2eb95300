/*
 * Wraps the selected user ids in a BulkUsersResource and sends the invite for a group. The first
 * emission is reported as onFinished and any error as onError, both on the main thread.
 */
package app.members

import timber.log.Timber
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.user.BulkUsersResource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

/**
 * A pesenter that is responsible for adding members
 */
class AddMemberPresenter(private val dataManager: DataManager) : BasePresenter<ErrorCallbacks>() {

    private val disposables = CompositeDisposable()

    override fun destroy() {
        disposables.clear()
        super.destroy()
    }

    fun addMembers(groupId: String, userIds: List<String>) {
        // Without an attached view, nothing is sent.
        if (!isViewAttached) return

        val bulkUsersResource = BulkUsersResource(userIds)
        // Clearing first disposes any earlier request's subscription, so after a repeated call
        // only the latest request reports to the view.
        disposables.clear()
        disposables.add(
            dataManager.inviteMembers(groupId, bulkUsersResource)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Any>() {
                    // Any emitted value counts as success, and its content is ignored.
                    override fun onNext(any: Any) {
                        view?.onFinished()
                    }

                    override fun onError(e: Throwable) {
                        view?.onError(e)
                    }

                    override fun onComplete() {
                        Timber.Forest.i("Successfully added members to conversation")
                    }
                })
        )
    }
}
