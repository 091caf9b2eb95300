/*
 * Turns a NavigationArgs value into an explicit intent for the activity class given to the
 * constructor, with any Parcelable as the result. Each argument field is written under its own key
 * from the companion object. An extra ids array combines explicit ids with the conversation and
 * message ids. The intent always uses the main action and starts the activity at the root of a
 * fresh task.
 */
package app.navigation3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class MainNavigationContract(private val activityClass: Class<out Activity>) :
    ActivityLaunchContract<MainNavigationContract.NavigationArgs, Parcelable>(activityClass) {
    /**
     * With null input no extras are added, so the intent carries only the target class, action and
     * flags; inside the inner apply block the NavigationArgs properties are in scope unqualified.
     */
    override fun createIntent(context: Context, input: NavigationArgs?): Intent {
        return Intent(context, activityClass).apply {
            input?.apply {
                // Nullable fields are put as they stand, so an unset field still adds its key with
                // a null value rather than being left out.
                putExtra(currentTabPositionKey, currentTabPosition)
                // Explicit ids first, followed by the conversation and message ids
                val conversationArr = listOfNotNull(conversationId, messageId).toTypedArray()
                // Example: ids [a, b], conversationId c and messageId null give conversationArr
                // [c] and activityArr [a, b, c]. With ids null only [c] is stored, and with all
                // three null an empty array is stored under the ids key.
                val activityArr = ids?.plus(conversationArr)
                putExtra(extraIdsKey, activityArr ?: conversationArr)
                putExtra(shouldLaunchMyDayKey, shouldLaunchMyDay)
                putExtra(shouldLaunchManagerKey, shouldLaunchManager)
                putExtra(shouldLaunchProfileKey, shouldLaunchProfile)
                putExtra(shouldLaunchHubKey, shouldLaunchHub)
                putExtra(shouldLaunchConversationKey, shouldLaunchConversation)
                putExtra(shouldLaunchDirectReportsKey, shouldLaunchDirectReports)
                // The conversation and message ids are also written under their own keys, besides
                // being appended to the ids array.
                putExtra(conversationIdKey, conversationId)
                putExtra(feedEventIdKey, feedEventId)
                putExtra(feedStoryIdKey, feedStoryId)
                putExtra(storyIdKey, storyId)
                putExtra(messageIdKey, messageId)
                putExtra(surveyIdKey, surveyId)
                putExtra(reportIdKey, reportId)
                putExtra(groupIdKey, groupId)
                putExtra(webUriKey, webUri)
                putExtra(launchedFromNotificationKey, launchedFromNotification)
                putExtra(notificationTypeKey, notificationType)
                putExtra(notificationResourceKey, notificationResource)
                putExtra(notificationMethodKey, notificationMethod)
                // Unlike every other field, an unset hasLaunchedFromDeeplink is stored as true.
                putExtra(hasLaunchedFromDeeplinkKey, hasLaunchedFromDeeplink ?: true)
                putExtra(switchedAccountOrgNameKey, switchedAccountOrgName)
                putExtra(organisationIdKey, organisationId)
                putExtra(modalIdentifierKey, modalIdentifier)
                putExtra(isModalKey, isModal)
                putExtra(deepLinkTypeKey, deepLinkType)
                putExtra(snackBarMessageKey, snackBarMessage)
                putExtra(snackBarActionKey, snackBarAction)
            }
            action = Intent.ACTION_MAIN
            // CLEAR_TASK only takes effect together with NEW_TASK; the pair removes any existing
            // task for the activity before it starts, so the back stack begins with this activity.
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    /**
     * Every field is optional with a null default, so callers set only what the destination needs;
     * Parcelize generates the Parcelable code that lets it be passed as contract input.
     */
    @Parcelize
    class NavigationArgs(
        val currentTabPosition: Int? = null,
        val ids: Array<String>? = null,
        val shouldLaunchMyDay: Boolean? = null,
        val shouldLaunchManager: Boolean? = null,
        val shouldLaunchProfile: Boolean? = null,
        val shouldLaunchHub: Boolean? = null,
        val shouldLaunchConversation: Boolean? = null,
        val shouldLaunchDirectReports: Boolean? = null,
        val feedEventId: String? = null,
        val feedStoryId: String? = null,
        val storyId: String? = null,
        val messageId: String? = null,
        val surveyId: String? = null,
        val reportId: String? = null,
        val groupId: String? = null,
        val webUri: Uri? = null,
        val conversationId: String? = null,
        val launchedFromNotification: Boolean? = null,
        val notificationType: String? = null,
        val notificationResource: String? = null,
        val notificationMethod: String? = null,
        val hasLaunchedFromDeeplink: Boolean? = null,
        val switchedAccountOrgName: String? = null,
        val organisationId: String? = null,
        val modalIdentifier: Int? = null,
        val isModal: Boolean? = null,
        val deepLinkType: String? = null,
        val snackBarMessage: String? = null,
        val snackBarAction: String? = null,
    ) : Parcelable

    /**
     * Extra names shared by the intent writer and the receiving activity; all but the organisation
     * key are public, so readers elsewhere can look extras up by these names.
     */
    companion object {
        val currentTabPositionKey = "CURRENT_TAB_POSITION"
        val shouldLaunchMyDayKey = "SHOULD_LAUNCH_MY_DAY"
        val shouldLaunchManagerKey = "SHOULD_LAUNCH_MANAGER"
        val shouldLaunchProfileKey = "SHOULD_LAUNCH_PROFILE"
        val shouldLaunchHubKey = "SHOULD_LAUNCH_HUB"
        val shouldLaunchConversationKey = "SHOULD_LAUNCH_CONVERSATION"
        val shouldLaunchDirectReportsKey = "SHOULD_LAUNCH_DIRECT_REPORTS"
        val extraIdsKey = "EXTRA_IDS"
        val conversationIdKey = "CONVERSATION_ID"
        val feedEventIdKey = "FEED_EVENT_ID"
        val feedStoryIdKey = "FEED_STORY_ID"
        val storyIdKey = "STORY_ID"
        val messageIdKey = "MESSAGE_ID"
        val surveyIdKey = "SURVEY_ID"
        val reportIdKey = "REPORT_ID"
        val groupIdKey = "GROUP_ID"
        val webUriKey = "WEB_URI"
        val launchedFromNotificationKey = "LAUNCHED_FROM_NOTIFICATION"
        val notificationTypeKey = "NOTIFICATION_TYPE"
        val notificationResourceKey = "NOTIFICATION_RESOURCE"
        val notificationMethodKey = "NOTIFICATION_METHOD"
        val hasLaunchedFromDeeplinkKey = "HAS_LAUNCHED_FROM_DEEPLINK"
        val switchedAccountOrgNameKey = "SWITCHED_ACCOUNT_ORG_NAME"
        val modalIdentifierKey = "MODAL_IDENTIFIER"
        val isModalKey = "IS_MODAL"
        val deepLinkTypeKey = "DEEP_LINK_TYPE"
        val snackBarMessageKey = "SNACK_BAR_MESSAGE"
        val snackBarActionKey = "SNACK_BAR_ACTION"
        private val organisationIdKey = "ORGANISATION_ID"
    }
}
