/*
 * Implements every open* method of DeepLinkNavigator except openDeepLinkUri by posting one
 * navigation action on rxEventBus, which comes from DataManager. Each action carries the method's
 * arguments unchanged, and whoever listens on the bus does the actual navigation.
 */
package app.deeplink2

import android.net.Uri
import app.action.NavigationAction
import actions.DirectReportsAction
import actions.GroupDetailAction
import actions.WebViewAction
import com.welleno.android.core.data.DataManager

/**
 * Implements the `open*` methods of [DeepLinkNavigator] by posting the matching action on the
 * event bus.
 */
interface EventBusNavigator : DeepLinkNavigator, DataManager {

    override fun openDirectReports() {
        rxEventBus.post(DirectReportsAction(null))
    }

    /**
     * The override declares no default, so calls such as openFeed(null) use the null commentId
     * default from DeepLinkNavigator.
     */
    override fun openFeed(activityId: String?, commentId: String?) {
        rxEventBus.post(NavigationAction.FeedViewAction(activityId, commentId))
    }

    override fun openGroups(groupId: String) {
        rxEventBus.post(GroupDetailAction(groupId))
    }

    override fun openHub(hubId: String?) {
        rxEventBus.post(NavigationAction.HubAction(hubId))
    }

    override fun openInbox(tab: String?, postId: String?) {
        rxEventBus.post(NavigationAction.InboxAction(tab, postId))
    }

    override fun openManagerInbox() {
        rxEventBus.post(NavigationAction.ManagerInboxAction)
    }

    override fun openProfile(userId: String?) {
        rxEventBus.post(NavigationAction.ProfileViewAction(userId))
    }

    override fun openSurvey(surveyId: String) {
        rxEventBus.post(NavigationAction.SurveyDetailAction(surveyId))
    }

    override fun openWebView(webUri: Uri) {
        // The action carries the URI's string form, not the Uri object.
        rxEventBus.post(WebViewAction(webUri.toString()))
    }
}
