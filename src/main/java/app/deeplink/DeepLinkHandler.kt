/*
 * Turns "blink" client-action URLs into app behaviour by parsing the URL, optionally gating it
 * behind biometric verification, and routing on the URL host to one handler per action name. Each
 * handler reads its parameters from the query string, Base64-decodes embedded URLs where needed,
 * and then either posts an event on the shared event bus or calls a repository, launcher or
 * tracker. An optional callback URL is wrapped as a follow-up call back into processClientAction,
 * and each handler invokes it only on its own success path. The companion object's singleton
 * action objects supply the names used both for dispatch and for the public ClientActions lookup
 * map.
 */
package app.deeplink

import timber.log.Timber
import actions.ConversationAction
import actions.LightboxAction
import actions.SurveyLaunchState
import actions.UpgradeNowAction
import actions.WebViewAction
import actions.PreviewAction
import analytics2.EntryPoint
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import app.auth.AuthRequester
import app.biometric.BiometricMode
import app.bottomsheet.ReportEvent
import app.folder2.FolderOpenTracker
import app.invite2.InvitesEvent
import app.reports2.ReportFragment
import app.util.DateFormats
import app.util.TextUrlUtils
import app.util.isImageMime
import browser.tabs.CustomTabsAction
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.MessageRepository
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.base.HubDeepLinkAction
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedEventDetailAction
import com.welleno.android.core.data.model.ui.story.StoryAction
import feed.survey.SurveyLauncher
import inbox.events.UserEvent
import linkedaccounts.LinkedAccountsConnectorAction
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder

/**
 * Responsible for parsing and handling blink client actions.
 */
open class DeepLinkHandler(
    override val rxEventBus: EventBus,
    private val messagingService: MessageRepository,
    override val dataManager: DataManager,
    private val folderAnalyticsRecorder: FolderOpenTracker,
    private val surveyLauncher: SurveyLauncher,
) : AuthRequester {

    lateinit var context: Context

    companion object {
        private val blinkPattern = "(blink:)(?!//)".toRegex()

        private val conversationAction = ClientAction.ConversationAction()
        private val messageAction = ClientAction.MessageAction()
        private val webviewAction = ClientAction.WebviewAction()
        private val linkAction = ClientAction.LinkAction()
        private val fileAction = ClientAction.FileAction()
        private val folderAction = ClientAction.FolderAction()
        private val feedStoryAction = ClientAction.FeedStoryAction()
        private val feedEventAction = ClientAction.FeedEventAction()
        private val shortAction = ClientAction.ShortAction()
        private val serviceAction = ClientAction.ServiceAction()
        private val invitesAction = ClientAction.InvitesAction()
        private val postAction = ClientAction.PostAction()
        private val trackAction = ClientAction.TrackAction()
        private val moderationAction = ClientAction.ModerationAction()
        private val surveyAction = ClientAction.SurveyAction()
        private val taskAction = ClientAction.TaskAction()
        private val testAction = ClientAction.TestAction()

        /**
         * Keyed by each action's name, so two actions sharing a name would silently keep only the
         * later entry; dispatchUri matches on the same names.
         */
        private val actions = mapOf(
            conversationAction.name to conversationAction,
            messageAction.name to messageAction,
            webviewAction.name to webviewAction,
            linkAction.name to linkAction,
            fileAction.name to fileAction,
            folderAction.name to folderAction,
            invitesAction.name to invitesAction,
            serviceAction.name to serviceAction,
            postAction.name to postAction,
            trackAction.name to trackAction,
            moderationAction.name to moderationAction,
            feedStoryAction.name to feedStoryAction,
            feedEventAction.name to feedEventAction,
            shortAction.name to shortAction,
            surveyAction.name to surveyAction,
            taskAction.name to taskAction,
            testAction.name to testAction,
        )

        /**
         * Read-only view of the name-to-action map for callers outside this class.
         */
        val ClientActions: Map<String, ClientAction>
            get() = actions
    }

    /**
     * Describes one client action: name is the URL host that selects it, and the Gson-serialized
     * actions list names the sub-actions it supports. The handlers check the "action" query
     * parameter themselves and never read this list.
     */
    sealed class ClientAction(
            val name: String,
            @SerializedName("actions")
            private val actions: List<String>
    ) {
        class ConversationAction:
                ClientAction(name = "conversation", actions = listOf("open"))

        class MessageAction:
                ClientAction(name = "message", actions = listOf("new"))

        class FileAction:
                ClientAction(name = "file", actions = listOf("open", "download"))

        class FolderAction:
                ClientAction(name = "folder", actions = listOf("open"))

        class FeedStoryAction:
                ClientAction(name = "feedstory", actions = listOf("open"))

        class FeedEventAction:
                ClientAction(name = "feedevent", actions = listOf("open"))

        class ShortAction:
                ClientAction(name = "short", actions = listOf("open"))

        class WebviewAction:
                ClientAction(name = "webview", actions = listOf("open", "close"))

        class LinkAction:
                ClientAction(name = "link", actions = listOf("open"))

        class PostAction:
                ClientAction(name = "post", actions = emptyList())

        class ServiceAction:
                ClientAction(name = "service", actions = listOf("connect"))

        class InvitesAction:
                ClientAction(name = "invites", actions = listOf("open"))

        class TrackAction:
                ClientAction(name = "track", actions = listOf("track"))

        class ModerationAction:
                ClientAction(name = "moderation", actions = emptyList())

        class SurveyAction:
                ClientAction(name = "survey", actions = emptyList())

        /**
         * Declares a single empty-string sub-action, while handleReportOpen only acts when the
         * query's action parameter is "open".
         */
        class TaskAction:
                ClientAction(name = "task", actions = listOf(""))

        class TestAction:
            ClientAction(name = "test", actions = listOf("test"))
    }

    /**
     * Parse and handle a client action.
     *
     * @param url The blink://<action_name>?<params> string
     * @param callbackUrl A client action to be processed once the action has been executed
     * @param conversationId The conversation that message actions are sent to
     */
    fun processClientAction(url: String?, callbackUrl: String? = null, conversationId: String? = null) {
        // Accept the shorthand "blink:" form by rewriting it to "blink://".
        val normalizedUrl = if (url != null) url.replace(blinkPattern, "blink://") else null
        // Both caught exceptions are raised synchronously during parsing or dispatch, including
        // Base64.decode failures inside the handlers.
        try {
            // A null URL makes the elvis return leave the method before any parsing, so nothing is
            // logged or dispatched.
            val uri = URI(normalizedUrl ?: return)
            // The scheme comparison ignores case; URLs with any other scheme are dropped without a
            // log line.
            if (uri.scheme.equals("blink", true)) {
                Timber.Forest.d("Client action received: ${uri.host}, postClientAction: ${callbackUrl}")
                // parseBoolean yields true only for a case-insensitive "true", so a missing or
                // differently spelled enforce_biometrics parameter skips verification.
                val enforceBiometrics = java.lang.Boolean.parseBoolean(TextUrlUtils.queryParamValue(uri.query, "enforce_biometrics"))
                if (enforceBiometrics) {
                    // Dispatch is deferred to the success lambda, so the action runs only after
                    // requestAuthentication reports success.
                    requestAuthentication(BiometricMode.Verify, success = {
                        dispatchUri(callbackUrl, conversationId, uri)
                    })
                } else {
                    dispatchUri(callbackUrl, conversationId, uri)
                }
            }
        } catch (e: URISyntaxException) {
            Timber.Forest.e(e, "Badly formed client action")
        } catch (e: IllegalArgumentException) {
            Timber.Forest.e(e, "Badly encoded Base64 URI found in client action")
        }
    }

    private fun dispatchUri(callbackUrl: String?, conversationId: String?, uri: URI) {
        // Wraps the callback URL as a follow-up client action that keeps the conversation id but
        // passes no further callback, so chaining stops after one step.
        val callback = callbackUrl?.let {
            { processClientAction(it, conversationId = conversationId) }
        }
        // A URI without a query becomes an empty string, which makes every parameter lookup in the
        // handlers come back absent.
        val query = uri.query ?: ""
        when (uri.host.lowercase()) {
            conversationAction.name -> handleConversation(query, callback)
            messageAction.name -> handleMessageCompose(query, conversationId, callback)
            webviewAction.name -> handleWebviewAction(query, callback)
            linkAction.name -> handleLink(query, callback)
            fileAction.name -> handleFile(query, callback)
            folderAction.name -> handleHub(query, callback)
            invitesAction.name -> handleInvites(query, callback)
            serviceAction.name -> handleServiceConnect(query, callback)
            postAction.name -> handlePostClientAction(query, callback)
            moderationAction.name -> handleModerationOpen(query, callback)
            surveyAction.name -> handleSurveyOpen(query, callback)
            feedStoryAction.name -> handleFeedStory(query, callback)
            feedEventAction.name -> handleFeedEvent(query, callback)
            shortAction.name -> handleStoryEvent(query, callback)
            taskAction.name -> handleReportOpen(query, callback)
            trackAction.name -> handleFolderTrack(query, callback)
            testAction.name -> {} // Test actions do nothing
            else -> handleUnknownAction(callback)
        }
    }

    private fun handleUnknownAction(callback: (() -> Unit)?) {
        // Passing true asks the upgrade prompt to show its too-old error, and the callback still
        // runs afterwards even though no action was performed.
        val showTooOldError = true
        rxEventBus.post(UpgradeNowAction(showTooOldError))
        callback?.invoke()
    }

    /**
     * Handles "open" and "close"; any other action value does nothing and skips the callback.
     */
    private fun handleWebviewAction(query: String, callback: (() -> Unit)?) {
        val action = TextUrlUtils.queryParamValue(query, "action")
        if ("open" == action) {
            val url = TextUrlUtils.queryParamValue(query, "url")
            // Without a url parameter, "open" posts nothing and skips the callback; title and both
            // header colours are optional and passed through as given.
            if (url != null) {
                val title = TextUrlUtils.queryParamValue(query, "title")
                // The url parameter holds the target address Base64-encoded, so it is decoded to
                // bytes and then turned back into a string.
                val urlBytes = Base64.decode(url, Base64.DEFAULT)
                val primaryColor = TextUrlUtils.queryParamValue(query, "theme_primary_color")
                val secondaryColor = TextUrlUtils.queryParamValue(query, "theme_secondary_color")
                rxEventBus.post(WebViewAction(
                        uri = String(urlBytes!!),
                        title = title,
                        headerPrimaryColor = primaryColor,
                        headerSecondaryColor = secondaryColor))
                callback?.invoke()
            }
        } else if ("close" == action) {
            rxEventBus.post(WebViewAction(shouldClose = true))
            callback?.invoke()
        }
    }

    /**
     * Opens a Base64-encoded URL in a custom tab; the event and callback happen only when the
     * action is exactly "open" and a url is present.
     */
    private fun handleLink(query: String, callback: (() -> Unit)?) {
        val action = TextUrlUtils.queryParamValue(query, "action")
        val url = TextUrlUtils.queryParamValue(query, "url")
        if ("open" == action && url != null) {
            val urlBytes = Base64.decode(url, Base64.DEFAULT)
            val uri = Uri.parse(String(urlBytes!!))

            rxEventBus.post(CustomTabsAction(uri))
            callback?.invoke()
        }
    }

    /**
     * Opens a conversation by id, optionally scrolled to a message, or falls back to a user event
     * when only user_id is given; the action check here ignores case.
     */
    private fun handleConversation(query: String, callback: (() -> Unit)?) {
        val conversationId = TextUrlUtils.queryParamValue(query, "id")
        val action = TextUrlUtils.queryParamValue(query, "action")
        val messageId = TextUrlUtils.queryParamValue(query, "messageId")
        val userId = TextUrlUtils.queryParamValue(query, "user_id")
        val messageDate = TextUrlUtils.queryParamValue(query, "messageDate")
        if (action.equals("open", ignoreCase = true)) {
            if (conversationId != null) {
                // Scrolling to a message needs both messageId and messageDate; with only one of
                // them the conversation opens at its default position.
                if (messageId != null && messageDate != null) {
                    rxEventBus.post(
                            ConversationAction.Factory.create(
                                    conversationId = conversationId,
                                    aroundDate = DateFormats.isoMicrosFormat.parseDateTime(messageDate),
                                    messageIdToScrollTo = messageId
                            )
                    )
                } else {
                    rxEventBus.post(ConversationAction.Factory.createForConversation(conversationId))
                }
                callback?.invoke()
            } else if (userId != null) {
                rxEventBus.post(UserEvent(userId = userId))
                callback?.invoke()
            }
        }
    }

    /**
     * "open" and "download" take the same path, and the decoded url becomes either an image
     * lightbox source or a preview source id depending on the MIME type.
     */
    private fun handleFile(query: String, callback: (() -> Unit)?) {
        val fileUrl = TextUrlUtils.queryParamValue(query, "url")
        val action = TextUrlUtils.queryParamValue(query, "action")
        val name = TextUrlUtils.queryParamValue(query, "file_name")
        val ext = TextUrlUtils.queryParamValue(query, "file_ext")
        if (("open" == action || "download" == action) && fileUrl != null) {
            val bites = Base64.decode(fileUrl, Base64.DEFAULT)
            // The MIME type comes only from the file_ext parameter; a missing extension is looked
            // up as an empty string.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext ?: "")
            // Image types go to the lightbox with file_name as its title; everything else becomes
            // a preview that reuses file_name as both title and file name.
            if(isImageMime(mimeType)) {
               rxEventBus.post(
                   LightboxAction(
                       data = listOf(LightboxAction.LightboxSource.FeedImage(String(bites!!))),
                       title = name
                   )
               )
                callback?.invoke()
            } else {
                rxEventBus.post(
                    PreviewAction(
                        sourceId = String(bites!!),
                        title = name,
                        fileName = name,
                        mimeType = mimeType,
                        fileExt = ext
                    )
                )
                callback?.invoke()
            }
        }
    }

    /**
     * Opens a folder using HubDeepLinkAction and tags the entry point as a deep link for
     * analytics.
     */
    private fun handleHub(query: String, callback: (() -> Unit)?) {
        val action = TextUrlUtils.queryParamValue(query, "action")
        val hubId = TextUrlUtils.queryParamValue(query, "id")
        if ("open" == action && hubId != null) {
            rxEventBus.post(HubDeepLinkAction(hubId, EntryPoint.ContextualEntryPoint.DeepLink2))
            callback?.invoke()
        }
    }

    /**
     * Opens the invites screen; only the exact action "open" triggers it, and no other parameters
     * are read.
     */
    private fun handleInvites(query: String, callback: (() -> Unit)?) {
        val action = TextUrlUtils.queryParamValue(query, "action")
        if ("open" == action) {
            rxEventBus.post(InvitesEvent())
            callback?.invoke()
        }
    }

    @SuppressLint("CheckResult")
    private fun handleMessageCompose(query: String, conversationId: String?, callback: (() -> Unit)?) {
        // Without a conversation id there is nowhere to send, so the action and its callback are
        // dropped.
        if (conversationId == null) {
            return
        }
        // The text is URL-decoded once more as UTF-8 after query extraction, and a missing text
        // parameter ends the action.
        val text = TextUrlUtils.queryParamValue(query, "text")?.let { URLDecoder.decode(it, "UTF-8") } ?: return
        val action = TextUrlUtils.queryParamValue(query, "action")
        val type = TextUrlUtils.queryParamValue(query, "type")
        if ("new".equals(action, ignoreCase = true)) {
            // type "hidden" sends through sendMessageLocal, and type "message" sends a basic
            // message without updating last-seen; any other type sends nothing.
            if ("hidden".equals(type, ignoreCase = true)) {
                messagingService
                        .sendMessageLocal(conversationId, text!!)
                        .subscribe({
                            // The callback runs only after the send succeeds; failures are logged
                            // at debug level and the callback is skipped.
                            callback?.invoke()
                            Timber.Forest.d("Message sent successfully")
                        }) { Timber.Forest.d("Error sending message") }
            } else if ("message".equals(type, ignoreCase = true)) {
                messagingService
                        .sendBasicMessage(conversationId, text!!, saveLastSeen = false)
                        .subscribe({
                            callback?.invoke()
                            Timber.Forest.d("Message sent successfully")
                        }) { Timber.Forest.d("Error sending message") }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun handlePostClientAction(query: String, callback: (() -> Unit)?) {
        // Both url and body are required; either one missing ends the action without a request.
        val postCAParam = TextUrlUtils.queryParamValue(query, "url") ?: return
        val postAPBodyParam = TextUrlUtils.queryParamValue(query, "body") ?: return

        // Decoded with NO_WRAP, unlike most other handlers here, which use DEFAULT.
        val postCA = Base64.decode(postCAParam, Base64.NO_WRAP)
        val postAPBody = Base64.decode(postAPBodyParam, Base64.NO_WRAP)

        if (postAPBody == null ||
                postCA == null) {
            return
        }

        dataManager
                .postClientAction(String(postCA), String(postAPBody))
                .subscribe(
                        { _: ApiResource<Any> -> callback?.invoke() },
                        { e: Throwable -> Timber.Forest.e(e, "Error posting client action") }
                ) { Timber.Forest.i("Send client action stream complete") }

    }

    /**
     * Starts a linked-account connection for service_id, passing an optional primer flag and an
     * optional Base64-encoded redirect path.
     */
    private fun handleServiceConnect(query: String, callback: (() -> Unit)?) {
        val serviceId = TextUrlUtils.queryParamValue(query, "service_id")
        // The primer is shown only for the exact string "true"; "TRUE" or "1" count as false.
        val showPrimer = "true" == TextUrlUtils.queryParamValue(query, "show_primer")
        val redirectPath = TextUrlUtils.queryParamValue(query, "redirect_path")
        // The redirect path is decoded before the action is checked, so a malformed value throws
        // and aborts the whole client action through the IllegalArgumentException catch, whatever
        // the action is.
        val redirectPathBytes = if (redirectPath != null) Base64.decode(redirectPath, Base64.DEFAULT) else null
        val redirect = if (redirectPathBytes != null) String(redirectPathBytes) else null
        val action = TextUrlUtils.queryParamValue(query, "action")
        if ("connect" == action && (serviceId != null) && (serviceId.isNotEmpty())) {
            rxEventBus.post(LinkedAccountsConnectorAction(serviceId,showPrimer, redirect))
            callback?.invoke()
        }
    }
    /**
     * Opens the comments of a feed event in moderation mode, carrying the moderation report id as
     * the extra.
     */
    private fun handleModerationOpen(query: String, callback: (() -> Unit)?) {
        val moderationReportId = TextUrlUtils.queryParamValue(query, "report_id")
        val contentId = TextUrlUtils.queryParamValue(query, "event_id")
        val action = TextUrlUtils.queryParamValue(query, "action")
        // Both report_id and event_id must be present and non-empty, and the action must be
        // exactly "open".
        if ("open" == action && moderationReportId != null && moderationReportId.isNotEmpty() && contentId != null && contentId.isNotEmpty()) {
            rxEventBus.post(FeedEventDetailAction.EventId(
                contentId, extra = CardClickAction.FeedCardClick.OpenComments.Extra.Moderate(moderationReportId)))
            callback?.invoke()
        }
    }

    /**
     * Launches a survey directly through the survey launcher rather than the event bus; the
     * callback runs right after the launch call.
     */
    private fun handleSurveyOpen(query: String, callback: (() -> Unit)?) {
        val surveyId = TextUrlUtils.queryParamValue(query, "survey_id")
        val action = TextUrlUtils.queryParamValue(query, "action")
        if ("open" == action && surveyId != null && surveyId.isNotEmpty()) {
            surveyLauncher.launchSurvey(
                SurveyLaunchState(
                    id = surveyId,
                )
            )
            callback?.invoke()
        }
    }

    /**
     * Handles the task action by wrapping a new ReportFragment for report_id in a ReportEvent for
     * whoever shows it.
     */
    private fun handleReportOpen(query: String, callback: (() -> Unit)?) {
        val reportId = TextUrlUtils.queryParamValue(query, "report_id")
        val action = TextUrlUtils.queryParamValue(query, "action")
        if ("open" == action && reportId != null && reportId.isNotEmpty()) {
            rxEventBus.post(ReportEvent(ReportFragment.newInstance(reportId)))
            callback?.invoke()
        }
    }

    /**
     * Opens a feed story by story_id; message_id is optional and passed through as given, possibly
     * null.
     */
    private fun handleFeedStory(query: String, callback: (() -> Unit)?) {
        val storyId = TextUrlUtils.queryParamValue(query, "story_id")
        val messageId = TextUrlUtils.queryParamValue(query, "message_id")
        val action = TextUrlUtils.queryParamValue(query, "action")

        if ("open" == action && storyId != null && storyId.isNotEmpty()) {
            rxEventBus.post(StoryAction(storyId = storyId, messageId = messageId))
            callback?.invoke()
        }
    }

    /**
     * Opens the detail screen of a feed event by event_id with no extra.
     */
    private fun handleFeedEvent(query: String, callback: (() -> Unit)?) {
        val eventId = TextUrlUtils.queryParamValue(query, "event_id")
        val action = TextUrlUtils.queryParamValue(query, "action")
        if ("open" == action && eventId != null && eventId.isNotEmpty()) {
            rxEventBus.post(FeedEventDetailAction.EventId(eventId))
            callback?.invoke()
        }
    }

    /**
     * Handles the short action by reusing StoryAction, with event_id supplying the story id.
     */
    private fun handleStoryEvent(query: String, callback: (() -> Unit)?) {
        val eventId = TextUrlUtils.queryParamValue(query, "event_id")
        val messageId = TextUrlUtils.queryParamValue(query, "message_id")
        val action = TextUrlUtils.queryParamValue(query, "action")
        if ("open" == action && eventId != null && eventId.isNotEmpty()) {
            rxEventBus.post(StoryAction(storyId = eventId, messageId = messageId))
            callback?.invoke()
        }
    }

    /**
     * Records a folder-open analytics event; only type "folder" with an id is handled, and the
     * callback runs only then.
     */
    private fun handleFolderTrack(query: String, callback: (() -> Unit)?) {
        var type = TextUrlUtils.queryParamValue(query, "type")
        var id = TextUrlUtils.queryParamValue(query, "id")
        if (type == "folder" && id != null) {
            folderAnalyticsRecorder.trackFolderOpened(id)
            callback?.invoke()
        } else {
            // Any other type, or a missing id, logs an error naming the type and skips the
            // callback.
            Timber.Forest.e(Throwable("Error tracking analytics for type: $type"))
        }
    }
}
