package settings

import app.ui.base.MvpView
import com.welleno.android.core.data.model.entity.account.Account

/**
 * The settings screen: the account with its rows, the app version and the notification token.
 */
interface SettingsView : MvpView {
    fun showAccount(account: Account, showModeration: Boolean)
    fun showVersion(version: String)
    fun showMessage(message: String?)
    fun showTokenRefreshing()
    fun hideTokenWarning()
    fun applyWindowInsets()
}
