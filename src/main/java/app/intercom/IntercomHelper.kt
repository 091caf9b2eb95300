package app.intercom

import android.app.Application
import android.content.Context
import android.net.Uri
import app.logging.Logger
import com.welleno.android.core.data.model.remote.startup.StartupResource
import com.welleno.android.core.data.model.ui.base.HelpAction
import io.intercom.android.sdk.Company
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient

/**
 * Intercom-backed AccountPreferences. context must be an Application, because initialize,
 * sendPushToken and handlePush cast it.
 */
class IntercomHelper(context: Context) : AccountPreferences {

    private val context: Context = context
    private var pushClient: IntercomPushClient = IntercomPushClient()

    /**
     * Returns null unless the link matches helpdeskUrlRegex and the first group equals the
     * Articles or Collection suffix.
     */
    private fun parseContent(deepLink: Uri): IntercomContent? {
        var content: IntercomContent? = null
        val match = helpdeskUrlRegex.find(deepLink.toString())
        // Group 1 is the content type and group 2 the numeric id. For example, a path ending
        // "articles/123" gives "articles" and "123".
        val subPath = match?.groups?.get(1)?.value
        val helpId = match?.groups?.get(2)?.value

        if (subPath != null && helpId != null) {
            when (subPath) {
                HelpAction.ContentType.Articles.suffix -> content = IntercomContent.Article(helpId)
                HelpAction.ContentType.Collection.suffix -> content =
                    IntercomContent.HelpCenterCollections(listOf(helpId))
            }
        }
        return content
    }

    private fun contentForAction(helpAction: HelpAction): IntercomContent {
        return when (helpAction.urlSuffix) {
            HelpAction.ContentType.Articles -> IntercomContent.Article(helpAction.helpId)
            HelpAction.ContentType.Collection -> IntercomContent.HelpCenterCollections(listOf(helpAction.helpId))
        }
    }

    companion object {
        private val helpdeskUrlRegex = ".*helpdesk.sampleapp.example.+(articles|collections)/([0-9]+)".toRegex()
    }

    override fun initialize(key: String, appId: String) {
        Intercom.initialize(context as Application, key, appId)
        // In-app messages are hidden right after initialization.
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE)
    }

    override fun loginUser(startupResource: StartupResource) {
        // Both account and organisation are required. Without either, login is skipped with a
        // warning.
        if (startupResource.account == null || startupResource.organisation == null) {
            Logger.log.warn("Error logging in user, details not available in StartupResource")
            return
        }
        val builder = UserAttributes.Builder()
        // Attributes are set only when currentUser has a value. Otherwise userId stays null.
        val userId = startupResource.account?.currentUser?.valueOrNull()?.let { me ->
            builder.withName(me.displayName).withEmail(me.email).withPhone(
                me.phoneMobile
            )
            me.id
        }
        startupResource.organisation?.let { org ->
            builder.withCompany(
                Company.Builder()
                    .withCompanyId(org.uuid)
                    .withName(org.name.valueOrNull())
                    .build()
            )
        }
        // Without a userId nothing is registered, even if company details were added to builder.
        if (userId != null) {
            val registration: Registration =
                Registration.create().withUserId(userId).withUserAttributes(builder.build())
            // The outcome is only logged. Failures are neither retried nor reported to the caller.
            Intercom.client().loginIdentifiedUser(
                registration,
                object : IntercomStatusCallback {
                    override fun onSuccess() {
                        Logger.log.info("Intercom logged in")
                    }

                    override fun onFailure(intercomError: IntercomError) {
                        Logger.log.error(Throwable(intercomError.errorMessage), "Intercom log in error")
                    }
                }
            )
        }
    }

    override fun logInAnonymously() {
        Intercom.client().loginUnidentifiedUser(object : IntercomStatusCallback {
            override fun onSuccess() {
                Logger.log.info("Intercom logged in")
            }

            override fun onFailure(intercomError: IntercomError) {
                Logger.log.error(Throwable(intercomError.errorMessage), "Intercom log in error")
            }
        })
    }

    override fun logout() {
        Intercom.client().logout()
        // An anonymous session is started right after logout.
        logInAnonymously()
    }

    override fun sendPushToken(token: String) {
        pushClient.sendTokenToIntercom(context as Application, token)
    }

    override fun handlePush(message: Map<String, String>): Boolean {
        var intercomHandled = false
        // Only Intercom pushes are handled. Others return false so the caller can process them.
        if (pushClient.isIntercomPush(message)) {
            pushClient.handlePush(context as Application, message)
            intercomHandled = true
        }
        return intercomHandled
    }

    override fun handleDeepLink(deepLink: Uri?): Boolean {
        // Present the help content when the deep link points to an article or collection.
        var intercomHandled = false
        // A null link, or one that doesn't match, returns false and presents nothing.
        val content = deepLink?.let { parseContent(it) }
        if (content != null) {
            Intercom.client().presentContent(content)
            intercomHandled = true
        }
        return intercomHandled
    }

    override fun presentHelpAction(helpAction: HelpAction) {
        Intercom.client().presentContent(contentForAction(helpAction))
    }

    override fun presentMessenger() {
        Intercom.client().present()
    }

    override fun addUnreadListener(listener: (Int) -> Unit) {
        Intercom.client()
            .addUnreadConversationCountListener { count ->
                listener.invoke(count)
            }
    }

    override fun removeUnreadListener(listener: (Int) -> Unit) {
        Intercom.client().removeUnreadConversationCountListener { count ->
            listener.invoke(count)
        }
    }

    override fun getUnreadCount(): Int {
        return Intercom.client().unreadConversationCount
    }
}
