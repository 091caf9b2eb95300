/*
 * Runs the account-loading presenter logic as default interface members. subscribeAccount disposes
 * any earlier subscription, then pushes a single true event through accountTransformer, which
 * passes it to loadAccount. loadAccount builds its result from dataManager.localState, and the
 * result reaches the implementer's accountConsumer. Implementers must supply dataManager,
 * accountConsumer and the subscription storage.
 */
package accountinfo

import app.registration.model.Organisation
import app.ui.base.BasePresenter2
import app.ui.base.MvpView
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

interface AccountInfoContract<V : MvpView>
  : BasePresenter2<V> {

  val dataManager: DataManager
  val accountConsumer: Consumer<UiModel<Organisation>>

  private fun load(flux: Flowable<Boolean>): Flowable<UiModel<Organisation>> =
      flux.compose(accountTransformer)

  /**
   * The getter builds a new transformer on each access, so the transformer keeps no state between
   * loads.
   */
  private val accountTransformer: FlowableTransformer<Boolean, UiModel<Organisation>>
    get() = FlowableTransformer {
      events -> execute(events)
    }

  private fun execute(events: Flowable<Boolean>) = events
      .N(::loadAccount)
      .m0(Schedulers.io())
      .Z(AndroidSchedulers.mainThread())

  /**
   * The Boolean event is ignored; the result depends only on dataManager.localState, with
   * toSuccess and toError turning values and errors into UiModel states.
   */
  private fun loadAccount(event: Boolean): Publisher<UiModel<Organisation>> = dataManager.localState
      .W(::toSuccess)
      .f0(::toError)
      .k0(UiModel.loading())

  private fun toSuccess(value: Organisation) = UiModel.success(value)

  private fun toError(value: Throwable) = UiModel.error<Organisation>(value)

  /**
   * This is abstract because an interface cannot hold state; the implementer keeps the current
   * Disposable here.
   */
  var subscription: Disposable?

  fun subscribeAccount() {
    // With no view attached, the call does nothing and leaves any existing subscription alone.
    if (isViewAttached()) {
      // Disposing first keeps at most one load running when the method is called again.
      subscription?.dispose()
      subscription = load(Flowable.just(true))
          .subscribe(accountConsumer)
    }
  }
}
