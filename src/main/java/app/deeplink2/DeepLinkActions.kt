/*
 * Maps each deep link kind to NavigationArgs and starts the main activity with them through
 * launchMain, which makes the intent from the activity key that contracts supplies. Implementers
 * provide the activity and contracts; openDefaultTab passes null args.
 */
package app.deeplink2

import android.app.Activity
import android.net.Uri
import app.navigation3.MainNavigationContract.NavigationArgs
import app.navigation3.NavigationContracts

/**
 * Opens a deep link's target by starting the main screen with it, from outside that screen.
 */
interface DeepLinkActions {
    val activity: Activity
    var contracts: NavigationContracts

    fun launchMain(args: NavigationArgs?) =
        activity.startActivity(contracts.getActivityKey().createIntent(activity, args))

    /**
     * ids holds the activity id then the comment id, each only when non-null: ("a1", null) gives
     * ["a1"] and (null, null) an empty array; feedEventId is the activity id even when that is
     * null.
     */
    fun launchFeed(activityId: String?, commentId: String?) =
        launchMain(NavigationArgs(ids = listOfNotNull(activityId, commentId).toTypedArray(), feedEventId = activityId))

    fun launchInbox(tab: String?, postId: String?) =
        launchMain(NavigationArgs(shouldLaunchConversation = true, conversationId = postId, deepLinkType = tab))

    fun launchManagerInbox() = launchMain(NavigationArgs(shouldLaunchManager = true))

    fun launchProfile(userId: String?) =
        launchMain(NavigationArgs(ids = listOfNotNull(userId).toTypedArray(), shouldLaunchProfile = true))

    fun launchDirectReports() = launchMain(NavigationArgs(shouldLaunchDirectReports = true))

    fun launchHub(hubId: String?) =
        launchMain(NavigationArgs(ids = listOfNotNull(hubId).toTypedArray(), shouldLaunchHub = true))

    fun launchGroup(groupId: String) = launchMain(NavigationArgs(groupId = groupId))

    fun launchSurvey(surveyId: String) = launchMain(NavigationArgs(surveyId = surveyId))

    fun launchWebView(webUri: Uri) = launchMain(NavigationArgs(webUri = webUri))

    fun openDefaultTab() = launchMain(null)
}
