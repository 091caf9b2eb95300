package app.accountswitch

import app.ui.base.MvpView

/**
 * The account switcher: shows the list of signed-in accounts.
 */
interface AccountSwitchView : MvpView {
    fun render(uiModel: NavigationRoutes)
}
