package accountinfo

import app.registration.model.Organisation
import app.ui.base.MvpView

/**
 * What an AccountInfoPresenter shows: the loaded organisation, or why it could not be loaded.
 */
interface SettingsList : MvpView {
    fun onOrganisationLoaded(organisation: Organisation)

    fun onOrganisationError(throwable: Throwable)
}
