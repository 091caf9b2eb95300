/*
 * Binds AccountInfoContract to a SettingsList view. It stores the subscription the interface
 * cannot hold and turns each UiModel into view callbacks.
 */
package accountinfo

import app.registration.model.Organisation
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AccountInfoPresenter(
    override val dataManager: DataManager
) : BasePresenter<SettingsList>(), AccountInfoContract<SettingsList> {

  /**
   * Starts null, so the first subscribeAccount has nothing to dispose.
   */
  override var subscription: Disposable? = null

  override fun subscribeAccount() = super.subscribeAccount()

  override val accountConsumer: Consumer<UiModel<Organisation>>
    get() = Consumer {
      val model = it
      val entity = model.items

      // The organisation goes to the view only when the model is successful and items is non-null.
      // An errorCause is reported on its own, so a model with neither triggers no callback.
      entity
          ?.takeIf { model.isSuccessful() }
          ?.let { organisation -> view?.onOrganisationLoaded(organisation) }

      model.errorCause?.let { error -> view?.onOrganisationError(error) }
    }
}
