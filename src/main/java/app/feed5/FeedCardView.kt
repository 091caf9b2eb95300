/*
 * Connects a feed screen's card clicks, comment clicks and share-box actions to presenters,
 * event-bus navigation posts and snackbars. The interface implements its host callbacks as default
 * methods. The implementer supplies the presenters, relays, container, data manager and bus.
 * initialize sets up the share-box and card-click subscriptions, binds the dispatcher, optionally
 * resets seen tracking, sets up views and binds, then attaches the three presenters. release
 * clears every subscription and tears those presenters down. Comment clicks have their own
 * subscription method, which initialize does not call.
 */
package app.feed5

import actions.ContactDetailAction
import actions.LightboxAction
import actions.PreviewAction
import actions.UpgradeNowAction
import actions.WebViewAction
import alias.picker.ChooseAliasAction
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.boost.BoostPostFragment
import app.conversation.message.MessageDeletePresenter
import app.conversation.message.MessageView
import app.deeplink.DeepLinkHandler
import app.events.FileShareListener
import app.events.ScreenActionListener
import app.events.UrlOpener
import app.feed.audience.AudienceAction
import app.feed.menu.EmptyStateFragment
import app.feed.reactions2.OpenReactionsAction
import kotlin.Unit
import Te.a_2
import analytics.TrackingHost
import app.feed.posttype.Recipient
import app.feed7.FeedDeleteCallback
import app.feed7.FeedEventHost
import app.feed7.FeedEventHost.ActionDispatcher
import app.feed7.FeedEventPresenter
import app.feed7.FeedEventView
import app.fragment.NavigationHostFragmentAction
import app.report2.ReportEditorAction
import app.report2.ReportMode
import app.ui.base.MvpView
import fragment.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedEventDetailAction
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import feed.comment.CommentActionEvent
import feed.comment.CommentActionSheet
import feed.comment.CommentBottomSheetAction
import feed.likes.MessageLikeUsersAction
import feed.view.FeedSeenTracker
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import relay.Relay
import resources.R
import translate.TranslateHost
import translate.TranslatePresenter

/**
 * Mixes in many host interfaces. Most of their callbacks are routed here to ActionDispatcher,
 * FeedSeenTracker support or FeedDeleteCallback defaults.
 */
interface FeedCardView : TranslateHost,
    FeedEventHost,
    UrlOpener,
    ScreenActionListener,
    FeedSeenTracker,
    FileShareListener,
    FeedEventView,
    MvpView,
    MessageView {

    /**
     * Handles translate and remove-translation requests from both cards and comments. It is
     * attached in initialize and destroyed in release.
     */
    val translationPresenter: TranslatePresenter
    /**
     * Takes reactions and archive requests from card clicks. It is attached in initialize and
     * detached with onDetach in release.
     */
    override val cardMenuPresenter: FeedEventPresenter
    /**
     * Handles likes and resends coming from comment clicks. It is cleared in release.
     */
    override val deleter: MessageDeletePresenter
    /**
     * Each relay is subscribed by its own method. Every subscription is held in disposables, so
     * one clear ends them all.
     */
    val alteFenRelay: Relay<AlteFenAction>
    val cardClickRelay: Relay<CardClickAction>
    val commentClickRelay: Relay<CommentClick>

    /**
     * Nullable: every snackbar in this interface is skipped when it is null.
     */
    override val container: CoordinatorLayout?
    override val dataManager: DataManager
    override val rxEventBus: EventBus
    /**
     * Shared by the share-box, card-click and comment-click subscriptions. release clears it.
     */
    override val disposables: CompositeDisposable
    override val clientActionService: DeepLinkHandler
    /**
     * Called by initialize after the relay subscriptions and dispatcher binding, and before
     * onRefresh2.
     */
    fun setupViews()

    /**
     * The data manager serves as the tracking host.
     */
    override val trackingHost: TrackingHost get() = dataManager

    // The card menus' choices come back through actionStream.
    override fun refreshFeed() = ActionDispatcher.bindActions(this)

    /**
     * initialize runs this only when its resetTracking argument is true.
     */
    override fun resetTracking() = FeedSeenTracker.FeedSeenTrackerSupport.trackSeenPosts(this)

    override fun onRefresh2() = bind()

    /**
     * Card-menu opens arrive here with the click's isDismissible flag passed as collapsed.
     */
    override fun updateFeedEventState(event: FeedEventModel, collapsed: Boolean) =
        ActionDispatcher.showEditDialog(this, event, collapsed)

    /**
     * Also reached from pending-post clicks.
     */
    override fun onEventSelected(event: FeedEventModel) = ActionDispatcher.showDetailsDialog(this, event)

    override fun onEventRemove(event: FeedEventModel) = ActionDispatcher.showRecipientPicker(this, event)

    override fun onEventReport(event: FeedEventModel) = ActionDispatcher.editAlteFen(this, event)

    override fun onRecipientSelected(recipient: Recipient, eventId: String) =
        ActionDispatcher.recordRecipientAction(this, recipient, eventId)

    /**
     * Turns a comment report into a report-editor request on the bus.
     */
    override fun onReportAction(event: CommentActionEvent.ReportAction) = sendCommentEvent(event)

    /**
     * A reply action from the comment sheet opens the event detail with an Edit extra holding the
     * action's message.
     */
    override fun handleNavigation(event: CommentActionEvent.ReplyAction) = openEditComment(event)

    override fun onDeleteSuccess() = FeedDeleteCallback.FeedCallbackDefaults.onDeleteSuccess(this)

    /**
     * Adapts the a_2 callback into a Kotlin lambda that invokes it and returns Unit. A null
     * callback stays null, so the snackbar gets no action button.
     */
    override fun onError(errorCode: Int, callback: a_2<Unit>?) =
        showRetryError(errorCode, callback?.let { retry -> { retry.invoke(); Unit } })

    /**
     * A null id shows nothing. Otherwise the id is treated as a string resource.
     */
    override fun onSuccess(id: Int?) {
        id?.let { showSuccessMessage(it) }
    }

    /**
     * Each CardClickAction subtype maps to one handler: a bus post, a presenter call, a URL or
     * file helper, or a log line. The dismiss variants for attachments, gallery items, links and
     * videos only log here.
     */
    private fun subscribeToCardClicks() {
        disposables.add(cardClickRelay.subscribe {
            when (it) {
                is CardClickAction.FeedCardClick.OpenMenu -> updateFeedEventState(it.event, it.isDismissible)
                is CardClickAction.FeedCardClick.ReactionAction -> cardMenuPresenter.reactToPost(it.id, it.reaction)
                is CardClickAction.FeedCardClick.OpenComments -> openEventDetail(it.event.eventId, it.extra)
                is CardClickAction.FeedCardClick.OpenLikes -> rxEventBus post OpenReactionsAction(it.id)
                is CardClickAction.FeedCardClick.Audience -> rxEventBus post AudienceAction(it.event.eventId)
                is CardClickAction.FeedCardClick.Translate -> translationPresenter.translate(it.translateUiRequest)
                is CardClickAction.FeedCardClick.BoostPost ->
                    rxEventBus post NavigationHostFragmentAction(
                        BoostPostFragment.newInstance(it.event),
                        BoostPostFragment.FRAGMENT_NAME
                    )
                is CardClickAction.FeedCardClick.PendingPostClicked -> onEventSelected(it.event)
                is CardClickAction.CardClick.Dismiss -> cardMenuPresenter archiveFeedEvent it.eventId
                is CardClickAction.CardClick.OpenProfile ->
                    rxEventBus post ContactDetailAction(ContactDetailAction.ContactSource.FROM_FEED, it.entityId)
                is CardClickAction.CardClick.ClientAction -> clientActionService.processClientAction(it.value, it.postClientAction)
                is CardClickAction.CardClick.Lightbox ->
                    rxEventBus post LightboxAction(it.data, view = it.sharedView, title = it.title)
                is CardClickAction.CardClick.OpenUrl -> openUrl(it.url, it.eventId)
                is CardClickAction.CardClick.OpenFolder -> sendScreenAction(it.id, it.title, it.hasDefaultContent)
                is CardClickAction.CardClick.OpenMicroApp ->
                    rxEventBus post WebViewAction(it.id, it.title,
                        headerPrimaryColor = it.headerPrimaryColor,
                        headerSecondaryColor = it.headerSecondaryColor,
                        shouldAddBaseUrl = it.shouldAddBaseUrl,
                        trackingProps = it.trackingProps
                    )
                is CardClickAction.CardClick.OpenPage -> {
                    // The page is opened in the user's language tag only when translation is
                    // enabled. Otherwise the language argument is null.
                    val tag = if (dataManager.isTranslationEnabled) dataManager.languageTag else null
                    rxEventBus post WebViewAction.createPage(it.id, it.title, language = tag, trackingProps = it.trackingProps)
                }
                is CardClickAction.CardClick.DownloadAttachment ->
                    onShareFile(it.eventId, it.id, it.fileName, it.fileExt, it.mimeType)
                is CardClickAction.CardClick.Upgrade -> rxEventBus post UpgradeNowAction(true)
                is CardClickAction.CardClick.DismissAttachment -> Logger.info("Action not implemented here")
                is CardClickAction.CardClick.DismissGalleryItem -> Logger.info("Action not implemented here")
                is CardClickAction.CardClick.DismissLink -> Logger.info("Action not implemented here")
                is CardClickAction.CardClick.DismissVideo -> Logger.info("Action not implemented here")
                is CardClickAction.CardClick.DismissVimeo -> Logger.info("Action not implemented here")
                is CardClickAction.CardClick.DismissVimeoEvent -> Logger.info("Action not implemented here")
                is CardClickAction.CardClick.DismissYouTube -> Logger.info("Action not implemented here")
                is CardClickAction.FeedCardClick.OpenAliasPicker ->
                    rxEventBus post ChooseAliasAction()
            }
        })
    }

    /**
     * A Reply with a null eventId and a Resend whose item has a null conversationId are both
     * dropped silently. Relevancy casts fragment to BaseFragment, so a fragment of any other type
     * throws ClassCastException.
     */
    fun subscribeToCommentClicks() {
        disposables.add(commentClickRelay.subscribe {
            when (it) {
                is CommentClick.Like -> deleter.likeMessage(it.messageId, it.like)
                is CommentClick.Reply -> it.eventId?.let { eventId ->
                    openEventDetail(eventId, CardClickAction.FeedCardClick.OpenComments.Extra.Reply(it.conversationItem))
                }

                is CommentClick.Resend -> it.conversationItem.conversationId?.let { id ->
                    deleter.sendMessage(id, it.conversationItem, true)
                }

                is CommentClick.OpenLikes -> rxEventBus post MessageLikeUsersAction(it.messageId, it.likeCount)
                is CommentClick.More -> rxEventBus post CommentBottomSheetAction(it.conversationItem, it.conversationItem.event)
                is CommentClick.OpenProfile -> rxEventBus post ContactDetailAction(ContactDetailAction.ContactSource.FROM_FEED, it.userId)
                is CommentClick.OpenLightbox -> rxEventBus post LightboxAction(it.data, it.view, title = it.title)
                is CommentClick.OpenAttachment -> rxEventBus post PreviewAction(it.attachmentId, it.attachmentData.fileName, it.attachmentData.fileName, mimeType = it.attachmentData.mimeType, fileExt = it.attachmentData.extension)
                is CommentClick.Translate -> translationPresenter.translate(it.translateUiRequest)
                is CommentClick.RemoveTranslation -> translationPresenter.checkTranslation(it.messageId)
                is CommentClick.Relevancy -> EmptyStateFragment.newInstance().show((fragment as BaseFragment).parentFragmentManager, CommentActionSheet.TAG)
            }
        })
    }

    // Share box actions are forwarded unchanged to the event bus.
    private fun subscribeToAlteFen() {
        // The same action object posted on the relay is posted on the bus, with no mapping.
        disposables.add(alteFenRelay.subscribe { rxEventBus post it })
    }

    /**
     * Presenters are attached last, after the subscriptions, dispatcher binding, view setup and
     * bind have all run. For example, initialize(false) skips only the seen-tracking reset.
     */
    fun initialize(resetTracking: Boolean) {
        subscribeToAlteFen()
        refreshFeed()
        subscribeToCardClicks()
        if (resetTracking) resetTracking()
        setupViews()
        onRefresh2()
        cardMenuPresenter.attachView(this)
        deleter.attachView(this)
        translationPresenter.attachView(this)
    }

    /**
     * CompositeDisposable.clear disposes every held subscription but leaves the container usable.
     * A later initialize can therefore add fresh subscriptions.
     */
    fun release() {
        disposables.clear()
        cardMenuPresenter.onDetach()
        deleter.onCleared()
        translationPresenter.onDestroy()
    }

    override fun onTranslationSuccess() {
        // Success only logs. No snackbar is shown.
        Logger.info("Translated")
    }

    /**
     * Logs the throwable, then shows a short failure snackbar if a container exists. The message
     * is looked up through fragment cast to BaseFragment.
     */
    override fun onTranslationError(error: Throwable) {
        Logger.error(error, "Error translating")
        container?.let { it ->
            Snackbar.make(it, (fragment as BaseFragment).getString(R.string.failed_to_translate), Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses the resource-id overload of Snackbar.make, so no fragment lookup is needed.
     */
    fun showMessageSnackbar() {
        container?.let { it ->
            Snackbar.make(it, R.string.message_sent, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Shares openEventDetail with card comment clicks, differing only in the Edit extra.
     */
    fun openEditComment(editAction: CommentActionEvent.ReplyAction) {
        openEventDetail(editAction.eventId, CardClickAction.FeedCardClick.OpenComments.Extra.Edit(editAction.message))
    }

    /**
     * Resolves messageRes through the fragment's getString and shows it briefly, only when a
     * container exists.
     */
    override fun showSuccessMessage(messageRes: Int) {
        messageRes?.let { res ->
            container?.let { it ->
                Snackbar.make(it, (fragment as BaseFragment).getString(res), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * With a callback, the snackbar gets a report_issue action button that runs it when tapped.
     * With a null callback, the same snackbar is shown with no action.
     */
    override fun showRetryError(
        messageRes: Int,
        callback: (() -> Unit)?
    ) {
        container?.let {
            val snackbar = Snackbar.make(it, (fragment as BaseFragment).getString(messageRes), Snackbar.LENGTH_SHORT)
            callback?.let { action ->
                snackbar.apply { setAction(R.string.report_issue) { action() } }.show()
            } ?: snackbar.show()
        }
    }

    /**
     * Opens the report editor in Comment mode for the clicked message id.
     */
    fun sendCommentEvent(click: CommentActionEvent.ReportAction) {
        rxEventBus post ReportEditorAction(ReportMode.Comment, click.messageId)
    }

    // Opens the event detail screen, optionally with a comment reply or edit.
    private fun openEventDetail(eventId: String?, extra: CardClickAction.FeedCardClick.OpenComments.Extra?) {
        // The elvis return exits before posting when eventId is null, so no detail screen opens
        // for a missing id.
        rxEventBus post FeedEventDetailAction.EventId(eventId ?: return, extra = extra)
    }
}
