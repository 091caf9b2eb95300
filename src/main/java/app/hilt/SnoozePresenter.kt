/*
 * Loads the current snooze by observing the account through DataManager and reports each result to
 * an attached SnoozeView. loadSnooze starts one stream that first emits a loading model, then a
 * success model for each account emission, or one error model if the account stream fails. Results
 * are handled on the main thread. handleResult passes each result's loading flag to the view
 * before showing the snooze or the error.
 */
package app.hilt

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.Snooze
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class SnoozePresenter(private val dataManager: DataManager) : BasePresenter<SnoozeView>() {

    private var disposables = CompositeDisposable()

    private fun handleResult(result: UiModel<Snooze>) {
        if (!isViewAttached) return
        view?.setLoading(result.isInProgress())
        when {
            result.isSuccessful() -> result.items?.let { view?.showSnooze(it) }
            result.errorCause != null -> result.errorCause?.let { view.onError(it) }
        }
    }

    private fun applyTransform(events: Flowable<Boolean>): Flowable<UiModel<Snooze>> {
        return events.compose(createTransformer())
    }

    private fun createTransformer() =
        FlowableTransformer<Boolean, UiModel<Snooze>> { loadAccountSnooze(it) }

    private fun loadAccountSnooze(events: Flowable<Boolean>): Flowable<UiModel<Snooze>> {
        return events
            .flatMap { event -> fetchSnooze(event) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * onErrorReturn turns a failure into a single error model and ends that stream, and startWith
     * puts the loading model first.
     */
    private fun fetchSnooze(event: Boolean): Flowable<UiModel<Snooze>> {
        return dataManager.observeAccount().map(::mapAccount)
            .onErrorReturn(::toErrorResult)
            .startWith(UiModel.loading())
    }

    private fun mapAccount(account: Account): UiModel<Snooze> {
        return UiModel.success(account.getCurrentSnooze())
    }

    private fun toErrorResult(error: Throwable): UiModel<Snooze> = UiModel.error(error)

    private fun createConsumer() = Consumer<UiModel<Snooze>> { result -> handleResult(result) }

    override fun onDetach() {
        disposables.clear()
        super.onDetach()
    }

    /**
     * Clearing first keeps a single live subscription when loadSnooze runs again; the one true
     * value only triggers the fetch.
     */
    fun loadSnooze() {
        if (!isViewAttached) return
        disposables.clear()
        val events = Flowable.just(true)
        val disposable = applyTransform(events).subscribe(createConsumer())
        disposables.add(disposable)
    }
}
