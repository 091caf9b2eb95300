/*
 * Loads the account for a presenter. A single trigger value is switch-mapped into the data
 * manager's account stream. That stream is wrapped as loading, success or error UiModels and
 * delivered on the Android main thread to the presenter's resultConsumer. The resulting Disposable
 * is stored on the subscriber so that a later subscribe call can dispose the earlier stream first.
 */
package app.ui.presenter

import app.ui.base.BasePresenter2
import app.ui.base.MvpView
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher

interface DataSubscriber<T : MvpView> : BasePresenter2<T> {

    val dataManager: DataManager

    val resultConsumer: Consumer<UiModel<Account>>

    var disposable: Disposable?

    fun initializeSubscriptions() = Subscriptions.subscribe(this)


    class Subscriptions {
        companion object {
            fun <T : MvpView> subscribe(subscriber: DataSubscriber<T>) {
                // With no view attached nothing happens, and any existing subscription stays
                // alive.
                if (!subscriber.isViewAttached())
                    return

                // Disposing before replacing keeps at most one live account stream per subscriber.
                subscriber.disposable?.dispose()

                val trigger = Flowable.just(true)
                val disposable = subscriber.compose(trigger).subscribe(subscriber.resultConsumer)
                subscriber.disposable = disposable
            }

            private fun <T : MvpView> DataSubscriber<T>.compose(trigger: Flowable<Boolean>) = trigger.compose(createTransformer())

            private fun <T : MvpView> DataSubscriber<T>.createTransformer(): FlowableTransformer<Boolean, UiModel<Account>>
                    = FlowableTransformer { events -> transformEvents(events) }

            private fun <T : MvpView> DataSubscriber<T>.transformEvents(events: Flowable<Boolean>): Publisher<UiModel<Account>> = events
                    .switchMap { event -> loadAccount(this) }
                    .observeOn(AndroidSchedulers.mainThread())

            private fun <T : MvpView> loadAccount(subscriber: DataSubscriber<T>): Publisher<UiModel<Account>> = subscriber.dataManager.observeAccount()
                    .map({ account -> UiModel.success(account) })
                    .onErrorReturn({ throwable -> UiModel.error(throwable) })
                    .startWith(UiModel.loading())
        }
    }
}
