/*
 * A base Android view for composing conversation replies: it ties a mention-aware text box to a
 * presenter that sends forwarded, reply-item and plain replies and uploads, and reports button
 * intents and sent messages through relays. setupConversation must run before sending. It stores
 * the conversation id, restores and drops any saved draft, attaches the view to the presenter and
 * subscribes to debounced text changes, which toggle buttons and feed typing signals. Each send
 * clears the area and posts a cleared event on the event bus. submitReply saves a draft and
 * detaches, reversing the setup. Subclasses supply the concrete widgets through abstract
 * properties.
 */
package com.welleno.android.ui.base.reply

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxbinding3.widget.textChanges
import app.branding.BrandingColorizer
import app.composer.MentionUiEvent
import app.composer.MessageSentUiModel
import events.ReplyAreaChangedEvent
import message.ReplyAreaClearedEvent
import res.AnimRes
import res.IntegerRes
import app.editor.spans.toSpanned
import app.markdown.MarkdownRenderer
import app.upload.UploadProgress
import app.image2.ImageCacheOwner
import app.util.TextUrlUtils
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.MessageId
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.ui.feed.buildMentionSpannable
import com.welleno.android.ui.base.reply.gif.GifSearch
import com.welleno.android.ui.conversation.quote.QuoteView
import com.welleno.android.ui.conversation.reply.mention.serializeMentions
import com.welleno.android.ui.conversation.reply.mention.setMentionText
import com.welleno.android.ui.feed.eventdetail.reply.CommentReplyArea
import extensions.ViewUtils
import gif.GifSearchPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.widget.NestedScrollView
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver

/**
 * The base class for reply areas. This handles all of the plumbing needed to ensure that any custom
 * implementations still send messages properly and enter text in the mention text box.
 */
abstract class BaseReplyAreaView constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), ReplyFragmentInjector, QueryTokenReceiver {

    /**
     * These collaborators are lateinit and must be assigned before setupConversation or any send
     * runs; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var basicReplyAreaPresenter: ReplyPresenter
    lateinit var rxEventBus: EventBus
    lateinit var brandingService: BrandingColorizer
    lateinit var gson: Gson
    lateinit var markdown: MarkdownRenderer
    lateinit var gifSearchPresenter: GifSearchPresenter

    /**
     * Gates typing signals in handleText; the base getter always yields true because
     * sendTypingEnabled is a constant, so only an override can turn typing off.
     */
    open val shouldSendTyping: Boolean
        get() = sendTypingEnabled

    // Hooks
    abstract val scrollContainer: NestedScrollView
    abstract val sendButton: AppCompatImageButton
    abstract val galleryButton: AppCompatImageButton
    abstract val parentMessageId: String?
    abstract val cameraButton: AppCompatImageButton
    abstract val addMediaButton: AppCompatImageButton
    abstract val replyAreaText: MentionsEditText
    abstract val replyForwardContainer: RelativeLayout
    abstract val quoteView: QuoteView
    abstract val confirmButton: ImageButton
    abstract val replyAreaContainer: LinearLayout
    abstract val gifSearchView: GifSearch
    abstract fun onConversationChanged()

    /**
     * Assigned only by setupConversation; handleText, submitReply and onQueryReceived check
     * isInitialized first, while sendMessage throws through requireConversationId.
     */
    protected lateinit var conversationId: String


    /**
     * While non-null, sends go to sendTextMessage and the confirm button takes the send button's
     * place; clearReplyArea and resetReply reset it.
     */
    private var replyItem: BasicConversationItem? = null
    protected var currentConversation: InboxItem.Conversation? = null

    /**
     * Alias id passed along with sent messages and uploads.
     */
    var aliasId: String? = null
        private set

    /**
     * Carries the camera, gallery and super-powers button taps; onLaunchActionObservable hands out
     * this same relay instance.
     */
    private val onLaunchActionRelay: PublishRelay<ReplyAction> = PublishRelay.create<ReplyAction>()

    val onLaunchActionObservable: PublishRelay<ReplyAction>
        get() = onLaunchActionRelay
    /**
     * Receives an empty event whenever the text turns blank, and a conversation query for each
     * mention token from onQueryReceived.
     */
    val onSearchRelay: PublishRelay<MentionUiEvent> = PublishRelay.create<MentionUiEvent>()
    private val onSentRelay: PublishRelay<MessageSentUiModel> = PublishRelay.create<MessageSentUiModel>()

    val onSentObservable: PublishRelay<MessageSentUiModel>
        get() = onSentRelay
    /**
     * Holds only the text-change watcher, so it is cleared on every bind and on submitReply.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    private val typingRelay: PublishRelay<String>
    private val sendTypingEnabled: Boolean = true
    /**
     * Holds the quote-cancel subscriptions; the first cancel clears all of them.
     */
    private val cancelSubscriptions: CompositeDisposable = CompositeDisposable()
    protected var quote: BasicConversationItem? = null

    /**
     * Loaded once at construction and replayed on the send button by onError.
     */
    private val sendErrorAnimation: Animation = AnimationUtils.loadAnimation(context, AnimRes.sendError)

    init {
        typingRelay = PublishRelay.create<String>()
    }

    /**
     * Only stores the conversation and notifies the subclass; text binding happens in
     * setupConversation.
     */
    open fun setConversation(conversation: InboxItem.Conversation) {
        this.currentConversation = conversation
        onConversationChanged()
    }

    open fun showReplyItem(conversationItem: BasicConversationItem) {
        replyItem = conversationItem
        // A null original becomes an empty string, so an item without text still enters reply-item
        // mode with an empty box.
        replyAreaText.setMentionText(conversationItem.original ?: "")
        focusReplyArea()
    }

    private fun bindReplyAreaText() {
        sendButton.isEnabled = false
        // A saved draft is restored with its quote and then removed from the presenter, so a later
        // bind does not restore it a second time.
        val area = basicReplyAreaPresenter.observeReplyArea(conversationId)
        if (area != null) {
            replyAreaText.setMentionText(area.message)
            area.extra?.let { showQuote(it) }
            basicReplyAreaPresenter.clearReplyArea(conversationId)
        }
        basicReplyAreaPresenter.attachView(this)
        // The presenter reads conversation ids from typingRelay, which handleText feeds.
        basicReplyAreaPresenter.subscribeTyping(typingRelay)

        // Clearing before adding keeps a single watcher when setupConversation runs more than
        // once.
        subscriptions.clear()

        // A burst of keystrokes yields one handleText call 100 ms after the last change; debounce
        // emits on a background scheduler, so results are moved to the main thread before views
        // are touched.
        val previewTextWatcher = replyAreaText.textChanges()
        .debounce(100, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        subscriptions.add(previewTextWatcher
        .subscribe { text -> handleText(text) })
        // Stops the scroll container from stealing touches so the text box can scroll its own
        // content; returning false leaves normal EditText handling in place.
        replyAreaText.setOnTouchListener { _, event ->

            scrollContainer.requestDisallowInterceptTouchEvent(true)
            val action = event?.action ?: 0
            when (action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    scrollContainer.requestDisallowInterceptTouchEvent(true)
                }
            }
            return@setOnTouchListener false
        }
        // Needs the container to have a LayoutTransition; a null transition throws here.
        replyAreaContainer.layoutTransition.setDuration(  context.resources.getInteger(IntegerRes.replyTransitionDuration).toLong())
    }

    fun setupConversation(conversationId: String) {
        this.conversationId = conversationId
        bindReplyAreaText()
    }

    /**
     * Nothing in this class calls this, so the buttons stay unwired until a subclass invokes it.
     */
    protected open fun bindClickListeners() {
        addMediaButton.setOnClickListener { skelly -> emitSuperPowers() }
        galleryButton.setOnClickListener { skelly -> emitGallery() }
        cameraButton.setOnClickListener { skelly -> emitCamera() }
        sendButton.setOnClickListener { sendMessage() }
        confirmButton.setOnClickListener { sendMessage() }
    }

    protected open fun sendMessage() {
        requireConversationId()
        // Disabled at once so a second tap cannot send twice; clearReplyArea re-enables it after
        // the hand-off.
        sendButton.isEnabled = false
        // Branch order matters: a visible forward container wins over replyItem, so a quote plus a
        // reply item is sent as a new message.
        when {
            replyForwardContainer.visibility == VISIBLE -> {
                val message = buildNewMessage()
                val isCommentReply:Boolean = this is CommentReplyArea
                basicReplyAreaPresenter.sendNewMessage(conversationId, message, isCommentReply)
            }
            replyItem != null -> basicReplyAreaPresenter.sendTextMessage(
            replyItem!!,
            replyAreaText.serializeMentions())
            else -> {
                val isCommentReply:Boolean = this is CommentReplyArea
                basicReplyAreaPresenter.sendReply(
                conversationId,
                replyAreaText.serializeMentions(),
                parentMessageId,
                isCommentReply)
            }
        }
        // Runs right after the presenter call, whatever its outcome; a failure reaches onError,
        // which shakes and re-enables the send button.
        clearReplyArea()
    }

    abstract fun buildNewMessage(): NewMessage

    /**
     * Blank includes whitespace only, so "   " hides the send button and shows the media buttons.
     * In reply-item mode, blank text shows the send button and hides confirm. Non-blank text swaps
     * confirm in for send and emits one typing signal per debounced change.
     */
    private fun handleText(text: CharSequence) {
        if (text.isBlank()) {
            if (replyItem != null) {
                ViewUtils.setVisible(confirmButton, false)
                ViewUtils.setVisible(sendButton, true)
            } else {
                ViewUtils.setVisible(sendButton, false)
                sendButton.isEnabled = false
                ViewUtils.setVisible(galleryButton, true)
                ViewUtils.setVisible(cameraButton, true)
            }
            onSearchRelay.accept(MentionUiEvent.EmptyMentionUiEvent)
        } else {
            if (replyItem != null) {
                ViewUtils.show(confirmButton)
                ViewUtils.setVisible(sendButton, false)
            } else {
                ViewUtils.show(sendButton)
                sendButton.isEnabled = true
            }
            ViewUtils.setVisible(galleryButton, false)
            ViewUtils.setVisible(cameraButton, false)
            // Text can change before setupConversation, so typing is skipped until an id exists.
            if (this::conversationId.isInitialized && shouldSendTyping) {
                typingRelay.accept(conversationId)
            }
        }
    }

    private fun requireConversationId() {
        if (!this::conversationId.isInitialized){
            throw IllegalStateException("Conversation id cannot be null, please call setup in onCreateView with conversation id")
        }
    }

    private fun emitCamera() {
        onLaunchActionRelay.accept(ReplyAction.CAMERA)
    }

    private fun emitGallery() {
        onLaunchActionRelay.accept(ReplyAction.GALLERY)
    }

    private fun emitSuperPowers() {
        onLaunchActionRelay.accept(ReplyAction.SUPER_POWERS)
    }

    /**
     * Setting empty text makes the debounced watcher take the blank path, which hides the send
     * button again; the quote view is cleared only when the forward container was showing.
     */
    private fun clearReplyArea() {
        sendButton.isEnabled = true
        replyAreaText.setText("")
        quote = null
        replyItem = null
        confirmButton.visibility = GONE
        if (replyForwardContainer.visibility == VISIBLE) {
            replyForwardContainer.visibility = GONE
            quoteView.clear()
        }
        // Tells other listeners on the bus that the area was emptied.
        rxEventBus.post(ReplyAreaClearedEvent)
    }

    fun submitReply() {
        // A draft is saved only when a conversation is bound; without one the text is just
        // discarded.
        if (this::conversationId.isInitialized) {
            basicReplyAreaPresenter.saveDraft(conversationId, replyAreaText.serializeMentions(), quote)
        }
        replyAreaText.setText(null)
        // The debounced emission from setText(null) is still pending, so disposing the watcher
        // here stops handleText from running after detach.
        subscriptions.clear()
        basicReplyAreaPresenter.detachView()
    }

    /**
     * Leaves reply-item mode; with clearText false the typed text stays, so the next send goes
     * through sendReply.
     */
    open fun resetReply(clearText: Boolean) {
        replyItem = null
        if (clearText) {
            replyAreaText.setText(null)
        }
    }

    /**
     * Shakes the send button and re-enables it so the user can try again.
     */
    override fun onError(throwable: Throwable) {
        sendButton.startAnimation(sendErrorAnimation)
        sendButton.isEnabled = true
    }

    /*
     * Upload methods that fill in the common messaging args so they don't need to be passed around.
     */
    fun uploadFile(contentUri: Uri, conversationId: String): Observable<UploadProgress>? {
        // One locally generated id goes both to the upload and to the sent model, tying the shown
        // message to its upload. doOnSubscribe means clearing and injection run only when the
        // caller subscribes, once per subscription. A null result does neither.
        val messageId = TextUrlUtils.newMessageId()
        val isCommentReply:Boolean = this is CommentReplyArea
        return ImageCacheOwner.ImageCacheDefaults.loadMessageImage(basicReplyAreaPresenter, contentUri, conversationId, messageId, parentMessageId, aliasId, isCommentReply)
        ?.doOnSubscribe {
            clearReplyArea()
            injectReplyView(MessageSentUiModel(MessageId(messageId)))
        }
    }


    /**
     * Caches only the MEDIUM size unless the caller passes other sizes; side effects match
     * uploadFile.
     */
    fun uploadImage(contentUri: Uri, conversationId: String, localCacheSizes: List<ImageSize> = listOf(ImageSize.MEDIUM)): Observable<UploadProgress>? {
        val messageId = TextUrlUtils.newMessageId()
        val isCommentReply:Boolean = this is CommentReplyArea
        return ImageCacheOwner.ImageCacheDefaults
        .loadMessageImageSized(basicReplyAreaPresenter, contentUri, localCacheSizes, conversationId, messageId, parentMessageId, aliasId, isCommentReply)
        ?.doOnSubscribe {
            clearReplyArea()
            injectReplyView(MessageSentUiModel(MessageId(messageId)))
        }
    }

    fun focusReplyArea() {
        replyAreaText.requestFocus()
    }

    fun unfocusReplyArea() {
        replyAreaText.clearFocus()
    }

    /**
     * Hides the container without clearing the quote view; showQuote clears it on the next use.
     */
    fun clearQuote() {
        quote = null
        rxEventBus.post(ReplyAreaChangedEvent())
        replyForwardContainer.visibility = GONE
    }

    open fun showQuote(quote: BasicConversationItem) {
        this.quote = quote
        replyForwardContainer.visibility = VISIBLE
        quoteView.clear()
        quoteView.setFromName(quote.recipient)
        quoteView.setTime(DateTime(quote.updatedAt))
        // Each call adds another cancel subscription; a cancel clears the quote and disposes all
        // of them.
        cancelSubscriptions.add(quoteView.getCancelRelay().subscribe {
            clearQuote()
            cancelSubscriptions.clear()
        })
        // The first matching flag wins. Photo, attachment and rich quotes parse JSON from
        // additionalData, and a missing data field leaves only name and time shown. Plain text is
        // drawn as a mention spannable in the brand surface colour.
        when {
            quote.isPic -> {
                val attachment = AdditionalData(quote.additionalData)
                val photo = attachment.data?.let { gson.fromJson<PhotoData>(it) }
                photo?.let { quoteView.setPhoto(it) }
            }
            quote.isAttachment -> {
                val attachment = AdditionalData(quote.additionalData)
                val file = attachment.data?.let { gson.fromJson<AttachmentData>(it) }
                file?.let { quoteView.setAttachment(it) }
            }
            quote.isRich -> {
                val richData = AdditionalData(quote.additionalData)
                val data = richData.data?.let { gson.fromJson<RichData>(it) }
                quoteView.setPhotoType(false)
                if (data != null) {
                    val rich = data.toSpanned(markdown)
                    quoteView.setMarkdownMessage(markdown, rich)
                }
            }
            else -> {
                quoteView.setPhotoType(false)
                quoteView
                .setMessage(
                quote.buildMentionSpannable(brandingService.getSurfaceColor(),
                context))
            }
        }
        focusReplyArea()
    }

    /**
     * The property setter is private, so this is the public way to change aliasId.
     */
    fun setAliasId(p: String?) {
        aliasId = p
    }

    /**
     * Only GALLERY, CAMERA and SUPER_POWERS are emitted in this class.
     */
    enum class ReplyAction {
        DENIED,
        GALLERY,
        CAMERA,
        SUPER_POWERS
    }

    fun showGifSearch() {
        ViewUtils.setVisible(gifSearchView, true)
        // Reads conversationId, so calling this before setupConversation throws
        // UninitializedPropertyAccessException.
        gifSearchView.bind(conversationId, parentMessageId, aliasId, this is CommentReplyArea, gifSearchPresenter, brandingService, rxEventBus) { messageId ->
            replyAreaText.requestFocus()
            clearReplyArea()
            // A null id still clears the area but reports nothing on the sent relay.
            if (messageId != null) {
                onSentRelay.accept(MessageSentUiModel(messageId))
            }
        }
    }

    fun insertMention(mention: Mention, s: String? = null) {
        if (s != null) {
            val currentMentionText = replyAreaText.text
            if (!currentMentionText.contains(s)) {
                replyAreaText.append(s)
            } else {
                return
            }
        }
        replyAreaText.insertMention(mention)
        replyAreaText.append(" ")
    }

    /**
     * Lets upload paths report an optimistic sent message and signal the area change.
     */
    override fun injectReplyView(message: MessageSentUiModel) {
        onSentRelay.accept(message)
        rxEventBus.post(ReplyAreaChangedEvent())
    }

    /**
     * Always returns an empty list; suggestions arrive through onSearchRelay, and nothing is
     * emitted before a conversation is bound.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        if (!this::conversationId.isInitialized) {
            return emptyList()
        }

        onSearchRelay
        .accept(
        MentionUiEvent.ConversationMentionUiEvent(
        query = queryToken.tokenString,
        explicit = queryToken.isExplicit,
        conversationId = conversationId))
        return emptyList()
    }


}
