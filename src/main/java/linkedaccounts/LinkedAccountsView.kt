package linkedaccounts

import app.ui.base.MvpView
import model.AccountInfo
import model.LinkedAccount

/**
 * The view of [LinkedAccountsPresenter]: it is handed the user's linked accounts and the services
 * on offer, each time they load, or the error that stopped a load.
 */
interface LinkedAccountsView : MvpView {
    fun onLinkedAccountsLoaded(linkedAccounts: MutableList<LinkedAccount>)

    fun onServicesLoaded(services: List<AccountInfo>)

    fun onError(throwable: Throwable)
}
