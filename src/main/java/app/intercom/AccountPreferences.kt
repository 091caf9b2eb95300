/*
 * Declares the support messenger's operations: setup with a key and app id, signing a user in from
 * startup data or anonymously, signing out, push tokens and messages, deep links, help actions,
 * and the unread count with its listeners.
 */
package app.intercom

import android.net.Uri
import com.welleno.android.core.data.model.remote.startup.StartupResource
import com.welleno.android.core.data.model.ui.base.HelpAction

/**
 * The customer-support messenger: IntercomHelper when it is enabled, NoOpIntercomHelper otherwise.
 */
interface AccountPreferences {
    fun initialize(key: String, appId: String)
    fun loginUser(startupResource: StartupResource)
    fun logInAnonymously()
    fun logout()
    fun sendPushToken(token: String)
    fun handlePush(message: Map<String, String>): Boolean
    fun handleDeepLink(deepLink: Uri?): Boolean
    fun presentHelpAction(helpAction: HelpAction)
    fun presentMessenger()
    fun addUnreadListener(listener: (Int) -> Unit)
    fun removeUnreadListener(listener: (Int) -> Unit)
    fun getUnreadCount(): Int
}
