/*
 * Implements AccountPreferences with empty bodies, so callers can use it in place of
 * IntercomHelper with no side effect, and every query returns a constant.
 */
package app.intercom

import android.net.Uri
import com.welleno.android.core.data.model.remote.startup.StartupResource
import com.welleno.android.core.data.model.ui.base.HelpAction

class NoOpIntercomHelper : AccountPreferences {
    override fun logInAnonymously() {
    }

    override fun initialize(key: String, appId: String) {
    }

    override fun addUnreadListener(listener: (Int) -> Unit) {
    }

    override fun removeUnreadListener(listener: (Int) -> Unit) {
    }

    /**
     * Returns false to report the push message as not handled.
     */
    override fun handlePush(message: Map<String, String>): Boolean {
        return false
    }

    override fun sendPushToken(token: String) {
    }

    /**
     * False means the deep link was not consumed here.
     */
    override fun handleDeepLink(deepLink: Uri?): Boolean {
        return false
    }

    override fun logout() {
    }

    override fun loginUser(startupResource: StartupResource) {
    }

    /**
     * Reports zero unread, since added listeners are never stored or called.
     */
    override fun getUnreadCount(): Int {
        return 0
    }

    override fun presentHelpAction(helpAction: HelpAction) {
    }

    override fun presentMessenger() {
    }
}
