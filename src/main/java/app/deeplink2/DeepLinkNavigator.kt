/*
 * Turns a deep-link URI into a navigation call. openDeepLink runs openInternal, which may first
 * switch to the account of the link's organisation, and then passes the URI to openDeepLinkUri
 * with a flag telling whether a switch happened. routeDeepLink parses the encoded fragment and
 * picks a target from DeepLink.App.from or a known browsable host. Each navigate* helper reads ids
 * from fixed path indexes and calls a launch* or an open* method according to the deepLink flag.
 * Targets that lack a required id fall back to the feed or the default tab.
 */
package app.deeplink2

import android.annotation.SuppressLint
import android.net.Uri
import app.util.TextUrlUtils
import com.welleno.android.core.data.DataAccessor
import com.welleno.android.core.data.model.ui.base.DeepLink
import com.welleno.android.ui.loader.BrowsableActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger

/**
 * Value of fragment segment 2 that selects the manager inbox instead of an inbox tab in
 * navigateInbox.
 */
const val MANAGER = "manager"

/**
 * Routes deep links to the matching screen. When `deepLink` is set the `launch*` methods of
 * [DeepLinkActions] are used, otherwise the `open*` methods declared here.
 */
interface DeepLinkNavigator : DeepLinkActions, DataAccessor {
    fun openInbox(tab: String?, postId: String?)
    fun openProfile(userId: String?)
    fun openDirectReports()
    fun openFeed(activityId: String?, commentId: String? = null)
    fun openHub(hubId: String?)
    fun openGroups(groupId: String)
    fun openSurvey(surveyId: String)
    fun openDeepLinkUri(data: Uri, deepLink: Boolean)
    fun openWebView(webUri: Uri)
    fun openManagerInbox()

    /**
     * A URI without a fragment does nothing. Only the part before the first "?" is split into path
     * segments, but the whole fragment, query included, goes to DeepLink.App.from.
     */
    fun routeDeepLink(data: Uri, deepLink: Boolean) {
        val fragment = data.encodedFragment ?: return
        val fragmentParts: Array<String>? = fragment.split("?").firstOrNull()?.run {
            // Splits on "/" and drops trailing empty segments. A leading "/" leaves an empty first
            // element, so "/x/abc?q=1" gives ["", "x", "abc"], and index 2 ("abc") is the first id
            // the navigate* helpers read.
            this.split("/".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        }

        // Recognised kinds without their own case go to the feed with no ids. An unrecognised
        // fragment opens in the web view when BrowsableActivity knows the host, and otherwise goes
        // to the plain feed.
        DeepLink.App.from(fragment)?.let { deepLinkApp ->

            when (deepLinkApp) {
                is DeepLink.App.Home -> navigateFeed(fragmentParts, deepLink)
                is DeepLink.App.Inbox -> navigateInbox(fragmentParts, deepLink)
                is DeepLink.App.Hub -> navigateHub(fragmentParts, deepLink)
                is DeepLink.App.Profile -> navigateProfile(fragmentParts, deepLink)
                is DeepLink.App.Surveys -> navigateSurvey(fragmentParts, deepLink)
                is DeepLink.App.Forms -> navigateForm(fragmentParts, deepLink)
                is DeepLink.App.Groups -> navigateGroups(fragmentParts, deepLink)
                is DeepLink.App.DirectReports -> navigateDirectReports(fragmentParts, deepLink)
                else -> navigateFeed(null, deepLink)
            }

        } ?: if (with(BrowsableActivity) { data.isKnownHost() }) {
            navigateWebView(data, deepLink)

        } else {
            navigateFeed(null, deepLink)
        }
    }

    /**
     * The lint suppression covers the Disposable returned by subscribe in openInternal, which is
     * not kept.
     */
    @SuppressLint("CheckResult")
    fun openDeepLink(data: Uri?): Boolean {
        data ?: return false
        openInternal(data) { finishAndDeepLink ->
            openDeepLinkUri(data, finishAndDeepLink)
        }
        // Computed at once from the fragment and host alone, before openInternal's callback runs
        // and regardless of any account switch.
        return canHandleDeepLink(data)
    }

    private fun canHandleDeepLink(data: Uri): Boolean {
        // Uses the same tests as routeDeepLink: with no fragment the result is false even for a
        // known host.
        val fragment = data.encodedFragment ?: return false
        return DeepLink.App.from(fragment) != null || with(BrowsableActivity) { data.isKnownHost() }
    }

    /**
     * Switches to the account of the link's organisation first if it differs from the active one;
     * [l] then gets `true`, otherwise it gets `false`.
     */
    @SuppressLint("CheckResult")
    private fun openInternal(data: Uri, l: (Boolean) -> Unit) {
        Observable.defer {
            val targetOrgId = TextUrlUtils.queryParamValue(data.toString(), "organisation_id")
            // No switch happens when the parameter is missing or equals the current organisation
            // id.
            if (dataManager.currentOrganisationId != targetOrgId && targetOrgId != null) {
                // Runs on the io scheduler because of subscribeOn, and blocks until the first list
                // of account states arrives. If no account has the target organisation, true is
                // emitted and the link opens in the current account.
                return@defer dataManager.observeAccountStates().blockingFirst().find { it.organisationId == targetOrgId }?.let { account ->
                    dataManager.switchAccountTo(account, false) {
                        // Called from the switch callback, not from the subscriber below.
                        l(true); Unit
                    }
                    // Emitting false keeps the subscriber from calling l a second time.
                    Observable.just(false)
                } ?: Observable.just(true)

            } else {
                return@defer Observable.just(true)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isSameOrganisation ->
                if (isSameOrganisation) {
                    // Runs on the main thread. Only the no-switch path reaches l from here.
                    l(false); Unit
                }
                Logger.log("Opened internal deep link")
            }
    }

    private fun navigateFeed(path: Array<String>?, deepLink: Boolean) {
        Logger.log("Navigating to feed")
        if (deepLink) {
            // Index 2 is the activity id and index 4 the comment id. A null path, as passed by the
            // fallbacks in routeDeepLink, gives null for both.
            launchFeed(path?.getOrNull(2), path?.getOrNull(4))
        } else {
            openFeed(path?.getOrNull(2), path?.getOrNull(4))
        }
    }

    private fun navigateInbox(path: Array<String>?, deepLink: Boolean) {
        Logger.log("Navigating to inbox")
        // Index 2 holds either MANAGER or the inbox tab, and index 3 holds the post id.
        val isManager = path?.getOrNull(2) == MANAGER
        if (deepLink) {
            if (isManager) {
                launchManagerInbox()
            } else {
                launchInbox(path?.getOrNull(2), path?.getOrNull(3))
            }
        } else {
            if (isManager) {
                openManagerInbox()
            } else {
                openInbox(path?.getOrNull(2), path?.getOrNull(3))
            }
        }
    }

    private fun navigateProfile(path: Array<String>?, deepLink: Boolean) {
        Logger.log("Navigating to profile")
        val profileId = path?.getOrNull(2)
        if (deepLink) {
            launchProfile(profileId)
        } else {
            openProfile(profileId)
        }
    }

    private fun navigateDirectReports(path: Array<String>?, deepLink: Boolean) {
        Logger.log("Navigating to direct reports")
        // The path is not read because direct reports take no id.
        if (deepLink) {
            launchDirectReports()
        } else {
            openDirectReports()
        }
    }

    private fun navigateHub(path: Array<String>?, deepLink: Boolean) {
        Logger.log("Navigating to hub")
        val hubId = path?.getOrNull(2)
        if (deepLink) {
            launchHub(hubId)
        } else {
            openHub(hubId)
        }
    }

    private fun navigateGroups(data: Array<String>?, deepLink: Boolean) {
        Logger.log("Navigating to groups")
        val groupId = data?.getOrNull(2)
        // Without a group id, both modes use openDefaultTab, because openGroups requires a
        // non-null id.
        if (groupId != null) {
            if (deepLink) {
                launchGroup(groupId)
            } else {
                openGroups(groupId)
            }
        } else {
            Logger.log("No group ID found, navigating to default tab as backup")
            openDefaultTab()
        }
    }

    private fun navigateSurvey(path: Array<String>?, deepLink: Boolean) {
        Logger.log("Navigating to survey")
        val surveyId = path?.getOrNull(2)
        // A missing survey id falls back to the feed in the same mode, not to the default tab.
        if (deepLink) {
            if (surveyId != null) {
                launchSurvey(surveyId)
            } else {
                launchFeed(null, null)
                Logger.log("No survey ID found, navigating to feed as backup")
            }
        } else {
            if (surveyId != null) {
                openSurvey(surveyId)
            } else {
                openFeed(null)
                Logger.log("No survey ID found, navigating to feed as backup")
            }
        }
    }

    private fun navigateForm(path: Array<String>?, deepLink: Boolean) {
        Logger.log("Navigating to form")
        val formId = path?.getOrNull(2)
        if (formId != null) {
            // The config manager turns the form id into a URL, and the form is shown in the web
            // view.
            val formLink = dataManager.configManager.getFormUrl(formId)
            val data = Uri.parse(formLink)
            if (deepLink) {
                launchWebView(data)
            } else {
                openWebView(data)
            }
        } else {
            Logger.log("No form ID found, navigating to default tab as backup")
            openDefaultTab()
        }
    }

    private fun navigateWebView(data: Uri, deepLink: Boolean) {
        Logger.log("Navigating to webview")
        if (deepLink) {
            launchWebView(data)
        } else {
            openWebView(data)
        }
    }

}
