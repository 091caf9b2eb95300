/*
 * Shows one feed event, story or report together with its comment thread, a reply area with
 * mentions, and media and command pickers for composing replies. The ids and mode flags come from
 * newInstance, or from the saved bundle after recreation. onViewCreated wires the views, binds the
 * presenter and calls loadPresenterData. The presenter answers through showItems,
 * onConversationLoaded and the error callbacks. Click relays from FeedRelays and
 * messageUiEventRelay carry user actions back to the presenter and other handlers. Every
 * subscription goes into disposables, and onDestroyView clears them and resets the per-view flags,
 * so a new view starts setup again.
 */
package app.feed9

import app.ui.presenter.AccountPresenter
import app.ui.presenter.ConversationItemBinder
import alias.picker.ChooseAliasState
import analytics.events.SlashCommandEvent
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentPickerFragment
import app.attachment.MediaCommand
import app.ui.base.BindingFragment
import base.FeedEvents
import app.bottomsheet.BottomSheetHost
import app.bottomsheet.ReportEvent
import app.feed7.FeedEventPresenter
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.AnalyticsRecorder
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.account.Action
import com.welleno.android.core.data.model.remote.feed.FeedSeen
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.ui.MessageUiEvent
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import com.welleno.android.ui.base.reply.BaseReplyAreaView.ReplyAction
import com.welleno.android.ui.conversation.reply.mention.DataMentionPresenter
import com.welleno.android.ui.conversation.reply.mention.MentionArea
import com.welleno.android.ui.feed.eventdetail.reply.CommentReplyArea
import feed.comment.CommentActionEvent
import feed.comment.CommentActionSheet
import feed.comment.CommentRelevancySheet
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding4.CommentRepliesBinding
import app.deeplink.DeepLinkHandler
import actions.ContactDetailAction
import actions.LightboxAction
import actions.PreviewAction
import extensions.applyImeInsets
import extensions.applyNavigationBarsInsets
import extensions.hide
import extensions.show
import extensions.ViewUtils.hide
import extensions.ViewUtils.show
import app.composer.MessageSentUiModel
import extensions.syncInsetsWith
import app.feed5.FeedCardView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import feed.likes.FeedCommentLikeUsersFragment
import app.editor2.MediaEditorPresenter
import media.MediaPickerView
import mentions.MentionData
import app.feed.cardmenu.CardMenuAction
import app.conversation.message.MessageDeletePresenter
import org.joda.time.DateTime
import app.registration.model.Permission
import picker.PickerType
import app.ui.list.attachBottomSheetTouchListener
import app.feed3.FeedRelays
import app.feed.menu.EmptyStateFragment
import app.report2.ReportEditorAction
import app.report2.ReportMode
import feed.model.ConversationRequest
import feed.model.FeedEventRequest
import res.R
import app.fragment.SnackbarHost
import translate.TranslatePresenter
import app.util.UserSession
import util.logError
import util.resolveColorAttr
import mimetype.isImageMime
import app.util.queryMimeType
import com.jakewharton.rxbinding3.view.clicks

@AndroidEntryPoint
internal class FeedEventDetailFragment : HiltBaseFragment(),
    BindingFragment<CommentRepliesBinding>, SnackbarHost, BottomSheetHost, FeedCardView, FeedCommentsView,
    ConversationItemBinder, FeedEvents, MediaPickerView {

    /**
     * loadPresenterData gives reportId first priority, then eventId, then storyId. onViewCreated
     * leaves the screen unless eventId or storyId is non-empty.
     */
    private var eventId: String? = null

    private var storyId: String? = null

    private var reportId: String? = null

    private var quoteId: String? = null

    /**
     * A non-null messageId turns on replyMode, stops the keyboard from opening automatically and
     * asks the presenter for related items around that message.
     */
    private var messageId: String? = null

    /**
     * onQuoteSelected checks this before editMode, so when both are set a quote opens a reply
     * rather than the edit navigation.
     */
    private var replyMode = false

    /**
     * When true, onConversationLoaded focuses the reply area and opens the keyboard.
     */
    private var commentMode = false

    private var editMode = false

    /**
     * This is set only by onConversationLoaded with a non-null id. Until then, media uploads and
     * slash-command tracking do nothing.
     */
    private var conversationId: String? = null

    /**
     * This makes showItems register the scroll-to-startId listener only once per view.
     * onDestroyView resets it.
     */
    private var hasScrolledToTarget = false

    /**
     * This guards onConversationLoaded so its setup runs once per view. It becomes true only when
     * a conversation id arrived, and onDestroyView clears it.
     */
    private var initialized = false

    override val screenName = "FeedEventDetailFragment"

    private val isReport: Boolean
        get() = reportId != null

    /**
     * onConversationLoaded sets this to false when there is no conversation. isCommentVisible then
     * returns true, and showItems keeps the reply area hidden.
     */
    private var repliesEnabled = true

    override val seenSet: MutableSet<FeedSeen> = mutableSetOf()

    override val disposables = CompositeDisposable()

    /**
     * MessageUiEvents flow from here to the presenter once onConversationLoaded subscribes it. A
     * PublishRelay keeps no value, so events accepted before that subscription are not replayed by
     * the relay.
     */
    private val messageUiEventRelay: com.jakewharton.rxrelay2.PublishRelay<MessageUiEvent> = com.jakewharton.rxrelay2.PublishRelay.create()

    @Inject
    lateinit var adapter: FeedAdapterFactory

    @Inject
    lateinit var presenter: FeedCommentsPresenter

    @Inject
    override lateinit var translationPresenter: TranslatePresenter

    @Inject
    override lateinit var deleter: MessageDeletePresenter

    @Inject
    lateinit var accountPresenter: AccountPresenter

    @Inject
    override lateinit var cardMenuPresenter: FeedEventPresenter

    @Inject
    override lateinit var tracker: AnalyticsRecorder

    @Inject
    lateinit var mentionPresenter: DataMentionPresenter

    @Inject
    override lateinit var clientActionService: DeepLinkHandler

    @Inject
    lateinit var chooseAliasState: ChooseAliasState

    @Inject
    lateinit var relays: FeedRelays

    /**
     * The relays are read lazily, so the injected relays field is touched only on first use and
     * not while the fragment is being constructed. The same holds for the five lazies below.
     */
    private val cardClickRelayLazy = lazy {
        relays.cardClickRelay
    }

    private val feedActionRelayLazy = lazy {
        relays.feedActionRelay
    }

    private val searchRelayLazy = lazy {
        relays.searchRelay
    }

    private val commentClickRelayLazy = lazy {
        relays.commentClickRelay
    }

    private val alteFenRelayLazy = lazy {
        relays.alteFenRelay
    }

    private val itemRelayLazy = lazy {
        relays.itemRelay
    }

    /**
     * When false, showItems drops a leading FeedEvent item and lists only the rest.
     */
    private var showAllItems = true

    /**
     * This records when the new-comments button was last shown, and showNewCommentsButton uses it
     * to throttle. It is null until the first showing.
     */
    private var lastNewCommentsTime: DateTime? = null

    /**
     * This is assigned in onViewCreated only after the early-exit check, so onDestroyView tests
     * isInitialized before detaching it.
     */
    private lateinit var mediaPickerDelegate: MediaEditorPresenter

    /**
     * This is looked up in onViewCreated. onDestroyView checks isInitialized because the early
     * exit can skip the lookup.
     */
    private lateinit var replyArea: CommentReplyArea

    private lateinit var mentionArea: MentionArea

    /**
     * This reads through binding on each access, so it is valid only while the view exists.
     */
    private val commentsRecycler: RecyclerView
        get() = binding.feedCommentsRecycler

    companion object {
        private val TAG: String = FeedEventDetailFragment::class.java.name

        /**
         * The values are written straight into fields instead of fragment arguments, so they
         * survive recreation only through onSaveInstanceState and onCreate. replyMode is forced on
         * whenever a messageId is given.
         */
        fun newInstance(
            eventId: String? = null,
            storyId: String? = null,
            reportId: String? = null,
            quoteId: String? = null,
            messageId: String? = null,
            enableReply: Boolean,
            editMode: Boolean,
            commentMode: Boolean,
            showAllItems: Boolean
        ): FeedEventDetailFragment = FeedEventDetailFragment().apply {
            this.eventId = eventId
            this.storyId = storyId
            this.reportId = reportId
            this.quoteId = quoteId
            this.messageId = messageId
            this.replyMode = enableReply || messageId != null
            this.editMode = editMode
            this.commentMode = commentMode
            this.showAllItems = showAllItems
        }

        /**
         * The key joins TAG, the id and the flag with no separator. For example, eventId "42" with
         * true gives TAG followed by "42true".
         */
        fun buildEventKey(eventId: String, lastMessageComment: Boolean): String =
            "$TAG$eventId$lastMessageComment"

    }

    /**
     * This builds the event request from whichever id has priority and always hands it to
     * subscribeValreLio. quoteId wins over messageId for the conversation items, and with neither
     * set no conversation items are requested. The retry actions in showError and showRetryError
     * call it again.
     */
    private fun loadPresenterData() {
        val eventRequest = when {
            reportId != null -> FeedEventRequest.CachedFeedEvent(reportId.orEmpty())
            eventId != null -> FeedEventRequest.FetchFeedEvent(eventId.orEmpty())
            storyId != null -> FeedEventRequest.RefreshFeedEvent(storyId.orEmpty())
            else -> null
        }
        presenter.run {
            subscribeValreLio(Flowable.just(eventRequest))
            if (quoteId != null) {
                subscribeConversationItems(
                    Flowable.just(
                        ConversationRequest(
                            quoteId.orEmpty()
                        )
                    )
                )
            } else if (messageId != null) {
                subscribeConversationItems(
                    Flowable.just(
                        ConversationRequest(
                            messageId.orEmpty()
                        )
                    )
                )
            }
        }
    }

    /**
     * This scrolls toward the end of the list and hides the new-comments button through
     * setLoading(false).
     */
    private fun scrollToBottom() {
        commentsRecycler.smoothScrollToPosition(adapter.itemCount)
        setLoading(false)
    }

    /**
     * Mentions are cleared before the optional mention is inserted, so the quote starts with at
     * most that one mention, shown as its FULL display text. The mention presenter is then set up
     * again for the new reply.
     */
    private fun showReplyFor(
        item: BasicConversationItem,
        withMention: Mention? = null
    ) {
        replyArea.showQuote(item)
        mentionArea.clearMentions()
        withMention?.let { mention ->
            replyArea.insertMention(
                mention,
                mention.getTextForDisplayMode(MentionData.DisplayMode.FULL)
            )
        }
        mentionArea.initPresenter()
        if (isNotFromMessage()) {
            showKeyboard()
        }
    }

    /**
     * The alias is cleared both in the shared state and in the reply area, then the screen is
     * popped. It always returns true, and it serves as the back-press handler, the cancel button
     * action and onBackClicked.
     */
    fun dismissReply(): Boolean {
        chooseAliasState.clear()
        replyArea.setAliasId(null)
        hideKeyboard()
        fragmentManager?.popBackStack()
        return true
    }

    private fun isNotFromMessage(): Boolean = messageId == null

    /**
     * This runs only when the screen was not opened for a message, see onConversationLoaded. The
     * button jumps to the bottom of the list.
     */
    private fun setupNewCommentsButton() {
        presenter.observeNewComments()
        binding.newComments.setOnClickListener {
            scrollToBottom()
        }
    }

    // The button is shown again only once the throttle window since the last showing has passed.
    private fun showNewCommentsButton() {
        // With no earlier showing the elvis yields false, so the first call always shows the
        // button and records the time.
        val shownRecently =
            lastNewCommentsTime?.Z(5)?.k() ?: false
        if (lastNewCommentsTime != null && shownRecently) {
            timber.log.Timber.Forest.d("We've shown the new comments button too recently.")
        } else {
            binding.newComments.show()
            lastNewCommentsTime = DateTime.now()
        }
    }

    /**
     * When no alias was chosen, the reply area keeps its current alias.
     */
    private fun applyChosenAlias() {
        val chosenAlias = chooseAliasState.selectedAlias
        chosenAlias?.let { alias ->
            replyArea.setAliasId(alias.aliasId)
        }
    }

    /**
     * This looks the button up in the fragment's view, so it works before replyArea is assigned.
     * Without the button, nothing is subscribed.
     */
    private fun bindReplyClicks() {
        view?.findViewById<View>(R.id.cancel_reply_button)?.let { cancelReplyButton ->
            cancelReplyButton.clicks().let { observable ->
                disposables.add(
                    observable.subscribe {
                        dismissReply()
                    }
                )
            }
        }
    }

    /**
     * This is the single dispatcher for comment clicks arriving on commentClickRelay, see
     * setupViews. Most branches post a navigation action to rxEventBus. Likes and resends go to
     * deleter, and translation requests go to translationPresenter.
     */
    private fun handleCommentClick(click: CommentClick) {
        when (click) {
            is CommentClick.Like -> {
                deleter.likeMessage(click.messageId, click.like)
            }

            is CommentClick.Reply -> {
                showReplyFor(click.conversationItem, click.mention)
            }

            is CommentClick.OpenLikes -> {
                rxEventBus.post(
                    ReportEvent(
                        FeedCommentLikeUsersFragment.newInstance(
                            click.messageId,
                            click.likeCount
                        )
                    )
                )
            }

            is CommentClick.More -> {
                // Shown here rather than asked for on the app's bus, where a feed under this
                // screen would open a second sheet that stays open after this one's choice.
                CommentActionSheet.create(click.conversationItem, click.conversationItem.event, events)
                    .show(parentFragmentManager, CommentActionSheet.TAG)
            }

            is CommentClick.Resend -> {
                // A resend is skipped when the item has no conversation id.
                click.conversationItem.conversationId?.let { id ->
                    deleter.sendMessage(
                        id,
                        click.conversationItem,
                        true
                    )
                }
            }

            is CommentClick.OpenProfile -> {
                rxEventBus.post(
                    ContactDetailAction(
                        ContactDetailAction.ContactSource.FROM_FEED,
                        click.userId
                    )
                )
            }

            is CommentClick.OpenLightbox -> {
                rxEventBus.post(
                    LightboxAction(
                        click.data,
                        click.view,
                        click.title
                    )
                )
            }

            is CommentClick.OpenAttachment -> {
                rxEventBus.post(
                    PreviewAction(
                        click.attachmentId,
                        click.attachmentData.fileName,
                        click.attachmentData.fileName,
                        click.attachmentData.mimeType,
                        click.attachmentData.extension
                    )
                )
            }

            is CommentClick.Translate -> {
                translationPresenter.translate(click.translateUiRequest)
            }

            is CommentClick.RemoveTranslation -> {
                translationPresenter.checkTranslation(click.messageId)
            }

            is CommentClick.Relevancy -> {
                // The relevancy click opens an EmptyStateFragment under the comment sheet's tag
                // instead of CommentRelevancySheet.
                EmptyStateFragment.newInstance().show(
                    parentFragmentManager,
                    CommentActionSheet.TAG
                )
            }
        }
    }

    private fun observeReplySent() {
        replyArea.onSentObservable.let { observable ->
            disposables.add(
                observable.subscribe {
                    scrollToSentMessage(it)
                }
            )
        }
    }

    /**
     * The listener fires on the next global layout of the list, so the scroll waits until the list
     * has been laid out again. A null message id makes the listener only remove itself.
     */
    private fun scrollToSentMessage(sent: MessageSentUiModel) {
        val messageId = sent.message
        timber.log.Timber.Forest.d("Setting scroll ID to ${messageId?.id}")
        commentsRecycler.viewTreeObserver?.let { viewTreeObserver ->
            viewTreeObserver.addOnGlobalLayoutListener(
                CommentScrollListener(
                    sent.message?.id,
                    this
                )
            )
        }
    }

    private fun observeReplyActions() {
        replyArea.onLaunchActionObservable.let { observable ->
            disposables.add(
                observable.subscribe {
                    handleReplyAction(it)
                }
            )
        }
    }

    /**
     * DENIED closes the screen. CAMERA and GALLERY go straight to the media delegate, and the
     * gallery allows images and videos. SUPER_POWERS opens a command picker that offers only the
     * gif command.
     */
    private fun handleReplyAction(action: ReplyAction) {
        when (action) {
            ReplyAction.DENIED -> parentFragmentManager.popBackStack()
            ReplyAction.CAMERA -> mediaPickerDelegate.takePhoto()

            ReplyAction.GALLERY -> mediaPickerDelegate.pickVisualMedia(PickerType.ImageAndVideo)
            ReplyAction.SUPER_POWERS -> {
                AttachmentPickerFragment.newInstance(
                    R.string.commands_title,
                    listOf(
                        Action(
                            getString(R.string.gif_command_help),
                            "gif",
                            null,
                            "gif"
                        )
                    ),
                    false
                ).also { dialog ->
                    observeMediaPicker(dialog)
                    // The command subscription is added before the dialog is shown, so no command
                    // chosen in it is missed.
                    dialog.show(
                        childFragmentManager,
                        AttachmentPickerFragment.TAG
                    )
                }
            }
        }
    }

    private fun observeMediaPicker(dialog: AttachmentPickerFragment) {
        disposables.add(
            dialog.commandSubject.subscribe { command ->
                handleMediaAction(command)
            }
        )
    }

    /**
     * The slash command is tracked only once a conversation id is known. The checks run in order
     * and the first match wins. Here the visual-media picker allows images only, and a command
     * that matches none of them does nothing.
     */
    private fun handleMediaAction(command: MediaCommand) {
        conversationId?.let { conversationId ->
            dataManager.trackEvent(
                SlashCommandEvent(
                    conversationId,
                    command.command
                )
            )
        }
        when {
            command.isCamera() -> {
                mediaPickerDelegate.takePhoto()
            }

            command.isVisualMedia() -> {
                mediaPickerDelegate.pickVisualMedia(PickerType.ImageOnly)
            }

            command.isFile() -> {
                mediaPickerDelegate.pickFile(arrayOf("*/*"))
            }

            command.isGif() -> {
                replyArea.showGifSearch()
                showKeyboard()
            }
        }
    }

    /**
     * The reply area is hidden for reports from the start. The adapter gets the click and post-id
     * relays plus two callbacks, one for relevancy chips and one for the new-comments row.
     */
    private fun setupRecycler() {
        commentsRecycler.adapter = adapter

        (if (isReport) View.GONE else View.VISIBLE).also { visibility ->
            replyArea.visibility = visibility
        }

        RecyclerView.v_2().let { pool ->
            adapter.setupFeedAdapter(
                pool,
                cardClickRelay,
                postIdStream,
                commentClickRelay,
                { relevancy -> showRelevancyDialog(relevancy) },
                { aliasId, lastTime, dismiss -> onNewCommentsClicked(aliasId, lastTime, dismiss) }
            )
        }

        NonPredictiveAnimationLinearLayoutManager(requireContext()).also { manager ->
            commentsRecycler.layoutManager = manager
        }
    }

    private fun showRelevancyDialog(relevancy: CommentRelevancy) {
        CommentRelevancySheet.newInstance(relevancy) { updatedRelevancy ->
            onRelevancyChanged(updatedRelevancy)
        }.show(parentFragmentManager, CommentRelevancySheet.TAG)
    }

    /**
     * This emits the same direction code that onConversationLoaded uses for its initial load, now
     * carrying the new relevancy.
     */
    private fun onRelevancyChanged(
        updatedRelevancy: CommentRelevancy
    ) {
        messageUiEventRelay.accept(
            MessageUiEvent(
                direction = 836,
                relevancy = updatedRelevancy
            )
        )
    }

    /**
     * A dismiss sends direction 836 and any other click sends 837. The event also carries the
     * presenter's current relevancy, so the list keeps its filter.
     */
    private fun onNewCommentsClicked(
        aliasId: String?,
        lastTime: DateTime?,
        dismiss: Boolean
    ) {
        messageUiEventRelay.accept(
            MessageUiEvent(
                lastTime,
                if (dismiss) 836 else 837,
                aliasId,
                presenter.currentRelevancy
            )
        )
    }

    /**
     * Despite the name, a true result makes showItems hide the reply area. That happens when
     * replies are off, for a report, or when the first item is a FeedEvent whose deleted flag is
     * exactly true. A null flag yields false.
     */
    private fun isCommentVisible(item: FeedCommentListItem?): Boolean =
        !repliesEnabled || isReport || (item is FeedCommentListItem.FeedEvent && item.event.deleted == true)

    /**
     * All of these relays come from the injected FeedRelays, so emitters and subscribers elsewhere
     * share the same instances.
     */
    override val cardClickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>
        get() = cardClickRelayLazy.value

    override val actionStream: com.jakewharton.rxrelay2.PublishRelay<CardMenuAction>
        get() = feedActionRelayLazy.value

    override val postIdStream: com.jakewharton.rxrelay2.PublishRelay<String>
        get() = searchRelayLazy.value

    override val commentClickRelay: com.jakewharton.rxrelay2.PublishRelay<CommentClick>
        get() = commentClickRelayLazy.value

    override val alteFenRelay: com.jakewharton.rxrelay2.PublishRelay<AlteFenAction>
        get() = alteFenRelayLazy.value

    override val events: com.jakewharton.rxrelay2.PublishRelay<CommentActionEvent>
        get() = itemRelayLazy.value

    /**
     * The display name is read only when the application context implements UserSession. Otherwise
     * null is formatted into the message.
     */
    override fun showAccountError() {
        val groupName =
            (context?.applicationContext as? UserSession)?.displayName


        Snackbar.make(
            binding.container,
            getString(R.string.account_error, groupName),
            Snackbar.LENGTH_SHORT
        ).setAction(R.string.account_error_action) {
            handleAccountErrorAction()
        }.show()
    }

    override fun onBackClicked() {
        dismissReply()
    }

    /**
     * Resharing is allowed only when the screen shows a report.
     */
    override val isReshareAllowed: Boolean
        get() = reportId != null

    override fun onAccountError(e: Throwable) {
        timber.log.Timber.Forest.w("Error getting account")
    }

    /**
     * The first call that carries an id does all of the conversation setup once: reply area,
     * mention forwarding, the presenter subscription and the first MessageUiEvent. The
     * subscription is made before the first accept so that the presenter receives that event. A
     * null id instead marks the thread as having no replies and hides the reply area, and that
     * branch can run again on later calls.
     */
    override fun onConversationLoaded(conversationId: String?) {
        if (initialized) {
            return
        }
        if (conversationId != null) {
            this.conversationId = conversationId
            replyArea.setupConversation(conversationId)
            disposables.add(
                mentionArea.onMentionRelay.subscribe { mention ->
                    replyArea.insertMention(mention)
                }
            )
            presenter.subscribeMessageUiEvents(
                conversationId,
                messageUiEventRelay.toFlowable(BackpressureStrategy.LATEST)
            )
            // The field is copied to a local so that the null check smart-casts it.
            val messageId = messageId
            if (messageId != null) {
                messageUiEventRelay.accept(MessageUiEvent.related(messageId))
            } else {
                messageUiEventRelay.accept(MessageUiEvent(null, 836))
            }
            initialized = true
            // The && binds tighter than ||, so this reads as commentMode, or else a report not
            // opened from a message.
            if (commentMode || isReport && isNotFromMessage()) {
                replyArea.focusReplyArea()
                showKeyboard()
            }
            if (isNotFromMessage()) {
                setupNewCommentsButton()
            }
        } else {
            commentsRecycler.setBackgroundColor(requireContext().resolveColorAttr(R.attr.emptyBackgroundColor))
            repliesEnabled = false
            hide(replyArea)
        }
    }

    override fun onReportAction(click: CommentActionEvent.ReportAction) {
        rxEventBus.post(ReportEditorAction(ReportMode.Comment, click.messageId))
    }

    override fun showInfoSnackbar() {
        Snackbar.make(binding.container, R.string.info_message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Nothing is shown without a container. The retry action appears only when a callback is
     * given.
     */
    override fun onError(errorMessageId: Int, retryCallback: (() -> Unit)?) {
        container?.let { container ->
            Snackbar
                .make(
                    container,
                    getString(errorMessageId),
                    Snackbar.LENGTH_LONG
                ).also { snackbar ->
                    retryCallback?.let { retry ->
                        snackbar.setAction(R.string.retry) {
                            retry.invoke()
                        }
                    }
                    snackbar.show()
                }
        }
    }

    /**
     * A null resource shows nothing.
     */
    override fun onSnackbarShown(textRes: Int?) {
        textRes?.let { res ->
            container?.let { container ->
                Snackbar
                    .make(container, res, Snackbar.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onGoBack() {
        container?.let { container ->
            Snackbar
                .make(container, R.string.go_back_message, Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Showing the button goes through the throttle, while hiding it always happens.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) showNewCommentsButton() else binding.newComments.hide()
    }

    /**
     * The reply area is hidden and a long snackbar offers to reload through loadPresenterData.
     */
    override fun showError(throwable: Throwable) {
        hide(replyArea)
        onError(R.string.error_loading_items) {
            loadPresenterData()
        }
        timber.log.Timber.Forest.e(throwable, "Error loading items")
    }

    /**
     * Only the first item decides whether the reply area is shown and, for a FeedEvent, whether
     * sending or comments are closed. The scroll to startId is registered only on the first call
     * that has one. For example, items [FeedEvent, C1, C2] with showAllItems false submit [C1,
     * C2], while a list starting with a Comment is submitted whole.
     */
    override fun showItems(items: List<FeedCommentListItem>, startId: String?) {
        val item = items.firstOrNull()
        val shouldIgnoreReplies = isCommentVisible(item)
        when {
            shouldIgnoreReplies -> hide(replyArea)
            else -> show(replyArea)
        }
        (item as? FeedCommentListItem.FeedEvent)?.let { feedEvent ->
            val shouldDisableReply =
                !feedEvent.event.hasPermission(Permission.CanSendFeedComments.instance)
            replyArea.setReplyState(
                shouldDisableReply,
                feedEvent.event.commentsClosed
            )
        }
        if (!hasScrolledToTarget && startId != null) {
            commentsRecycler.viewTreeObserver?.let { viewTreeObserver ->
                viewTreeObserver.addOnGlobalLayoutListener(CommentScrollListener(startId, this))
            }
            hasScrolledToTarget = true
        }

        val newItems = if (item is FeedCommentListItem.FeedEvent && !showAllItems) {
            items.drop(1)
        } else {
            items
        }

        adapter.submitList(newItems)
    }

    override fun showRetryError() {
        onError(R.string.error_loading_items) {
            loadPresenterData()
        }
    }

    override fun onOtherError(e: Throwable?) {
        timber.log.Timber.Forest.e(e, "Error obtaining quote, swallowing exception.")
    }

    override val container: CoordinatorLayout?
        get() = binding.container

    /**
     * replyMode opens a reply with the quote. Otherwise editMode with a known eventId opens the
     * reply item in the editor. With neither, the quote is ignored.
     */
    override fun onQuoteSelected(quote: BasicConversationItem) {
        val eventIdValue = eventId
        when {
            replyMode -> showReplyFor(quote)
            editMode && eventIdValue != null -> {
                handleNavigation(
                    CommentActionEvent.ReplyAction(
                        quote,
                        eventIdValue
                    )
                )
            }
        }
    }

    override fun handleNavigation(item: CommentActionEvent.ReplyAction) {
        replyArea.showReplyItem(item.message)
        showKeyboard()
    }

    override fun onAccountLoaded(account: Account) {
        replyArea.setAccount(account)
    }

    /**
     * Nothing happens until a conversation id is known. The MIME type from the content resolver
     * selects an image or a file upload. A null upload is skipped, and upload errors are only
     * logged.
     */
    override fun onMediaSelected(uri: Uri) {
        conversationId?.let { conversationId ->
            val isImage = uri.queryMimeType(requireContext().contentResolver).isImageMime()
            val upload = if (isImage) {
                replyArea.uploadImage(uri, conversationId)
            } else {
                replyArea.uploadFile(uri, conversationId)
            }
            if (upload != null) {
                upload.subscribeBy(onError = logError())
            }
        }
    }

    /**
     * This attaches the bottom-sheet touch handling, tints the toolbar, and applies IME and
     * navigation-bar insets to the toolbar, list, button and reply area.
     */
    override fun applyToolbarInsets() {
        binding.feedCommentsRecycler.attachBottomSheetTouchListener(this)
        brandingService.tintBackground(binding.toolbarLayout.layout)
        binding.toolbarLayout.layout.applyImeInsets()
        binding.feedCommentsRecycler.applyNavigationBarsInsets()
        binding.newComments.applyNavigationBarsInsets()
        binding.feedCommentsReplyArea.syncInsetsWith(true)
    }

    /**
     * This routes every comment click from the shared relay to handleCommentClick while the view
     * lives, because disposables is cleared in onDestroyView.
     */
    override fun setupViews() {
        disposables.add(
            commentClickRelay.subscribe { click ->
                handleCommentClick(click)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is restored before super.onCreate and overrides the values set by
        // newInstance. A recreated fragment gets only what onSaveInstanceState stored.
        savedInstanceState?.let { bundle ->
            eventId = bundle.getString("EVENT_ID_KEY")
            storyId = bundle.getString("STORY_ID_KEY")
            reportId = bundle.getString("REPORT_ID_KEY")
            quoteId = bundle.getString("QUOTE_ID_KEY")
            messageId = bundle.getString("MESSAGE_ID_KEY")
            // The fallbacks match the field defaults: false for the modes and true for
            // showAllItems.
            replyMode = bundle.getBoolean("REPLY_MODE_KEY", false)
            commentMode = bundle.getBoolean("COMMENT_MODE_KEY", false)
            editMode = bundle.getBoolean("EDIT_MODE_KEY", false)
            showAllItems = bundle.getBoolean("SHOW_ALL_ITEMS_KEY", true)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        CommentRepliesBinding.inflate(inflater, container, false).run {
            return attachBindingTag().root
        }
    }

    /**
     * Subscriptions and presenters are released first, then the per-view flags are reset so a new
     * view repeats its one-time setup. The reply area and media delegate are checked because an
     * early exit in onViewCreated may have left them unset. Clearing the adapter unhooks the list
     * from it before the view goes away.
     */
    override fun onDestroyView() {
        setBackPressHandler(null)
        disposables.clear()
        presenter.onDestroy()
        accountPresenter.onDestroy()
        release()
        initialized = false
        if (::replyArea.isInitialized) replyArea.run {
            onDetach()
            submitReply()
        }
        commentsRecycler.adapter = null
        hasScrolledToTarget = false
        if (::mediaPickerDelegate.isInitialized) mediaPickerDelegate.detachView()
        super.onDestroyView()
    }

    /**
     * These keys must match the ones read in onCreate, or the restored values fall back to their
     * defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            putString("EVENT_ID_KEY", eventId)
            putString("STORY_ID_KEY", storyId)
            putString("REPORT_ID_KEY", reportId)
            putString("QUOTE_ID_KEY", quoteId)
            putString("MESSAGE_ID_KEY", messageId)
            putBoolean("REPLY_MODE_KEY", replyMode)
            putBoolean("COMMENT_MODE_KEY", commentMode)
            putBoolean("EDIT_MODE_KEY", editMode)
            putBoolean("SHOW_ALL_ITEMS_KEY", showAllItems)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Without an event or story id the screen pops itself and none of the views are wired. The
     * order of the steps matters. replyArea and mentionArea must be assigned before
     * applyChosenAlias, setupRecycler and the mention presenter use them. The presenter is bound
     * to this view before loadPresenterData starts the requests.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (eventId.isNullOrEmpty() && storyId.isNullOrEmpty()) {
            parentFragmentManager.popBackStack()
            return
        }
        mediaPickerDelegate = MediaEditorPresenter(
            this,
            savedInstanceState,
            dataManager.isImageEditingV1Enabled,
            dataManager.isVideoEditingEnabled
        )
        if (!isActive()) {
            setDragEnabled(false)
        }
        setBackPressHandler { dismissReply() }
        bindReplyClicks()
        replyArea = view.findViewById(R.id.commentReplyArea)
        mentionArea = view.findViewById(R.id.mentionArea)
        applyChosenAlias()
        setupRecycler()

        // eventId is preferred over storyId as the post id.
        val postId = eventId ?: storyId ?: ""
        presenter.bindToConversation(
            this,
            postId,
            isReport,
            messageId,
            showAllItems
        )
        loadPresenterData()
        mediaPickerDelegate.bindCallbacks(this)
        accountPresenter.attach(this)
        accountPresenter.reload()
        mentionArea.attachPresenter(
            mentionPresenter,
            replyArea.onSearchRelay
        )

        observeReplySent()
        observeReplyActions()
        initialize(false)
        super.onViewCreated(view, savedInstanceState)
    }

    // Scrolls the list to the comment with the given id once the list has been laid out.
    @SuppressLint("CheckResult")
    private class CommentScrollListener(
        private val scrollId: String?,
        private val fragment: FeedEventDetailFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * After a 500 ms delay the id is looked up on the main thread among the adapter's Comment
         * items. When the id is not found, index -1, nothing scrolls. The binding is read
         * null-safely because the view may be gone by the time the delay ends.
         */
        override fun onGlobalLayout() {
            if (!scrollId.isNullOrEmpty()) {
                timber.log.Timber.Forest.d("Scrolling to $scrollId")
                Observable.just(scrollId)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { id ->
                        val position = fragment.adapter.items.indexOfFirst { item ->
                            item is FeedCommentListItem.Comment && id == item.id
                        }
                        if (position != -1) {
                            timber.log.Timber.Forest.d("Did scroll to $position")
                            fragment.bindingOrNull?.feedCommentsRecycler?.smoothScrollToPosition(position)
                        }
                    }
            }
            // The listener removes itself after its first layout, so later layouts do not
            // scroll again.
            fragment.bindingOrNull?.feedCommentsRecycler?.viewTreeObserver
                ?.removeOnGlobalLayoutListener(this)
        }
    }
}
