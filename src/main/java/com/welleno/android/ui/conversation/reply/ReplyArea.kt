/*
 * Reply box for a conversation screen. It inflates its layout and hands the inflated child views
 * to ReplyAreaBase through overridden properties. Join, accept and decline clicks go to
 * ReplyAreaPresenter, which calls back into this view through ReplyView to show the result. The
 * presenter is attached in onAttachedToWindow and detached in onDetachedFromWindow. When a quote
 * is set, buildNewMessage copies the quoted item into a QuoteMessage. The view also shows a join
 * bar for archived conversations, an overlay for restricted ones and a status footer for away
 * contacts.
 */
package com.welleno.android.ui.conversation.reply

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.widget.NestedScrollView
import com.github.salomonbrys.kotson.fromJson
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.entity.message.QuoteData
import com.welleno.android.core.data.model.entity.message.QuoteMessage
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.message.QuoteAdditionalData
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.ui.image.ImageShape
import com.welleno.android.ui.base.reply.BaseReplyAreaView
import com.welleno.android.ui.base.reply.gif.GifSearch
import com.welleno.android.ui.conversation.quote.QuoteView
import com.welleno.android.ui.conversation.reply.mention.configureMentions
import com.welleno.android.ui.conversation.reply.mention.serializeMentions
import app.ui.binding4.GifReplyBinding
import extensions.setVisible
import extensions.ViewUtils
import javax.inject.Inject
import quickreply.QuickReplyUiEvent
import resources.R
import spans.BoldSpan
import app.attachment.MediaCommand
import app.upload.AttachmentUploadManager
import app.util.DateFormats

class ReplyArea @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ReplyAreaBase(context, attrs),
    ReplyView {

    /**
     * These lateinit fields must be injected before onAttachedToWindow runs, since that method
     * reads replyAreaPresenter; reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var replyAreaPresenter: ReplyAreaPresenter

    @Inject
    lateinit var uploadService: AttachmentUploadManager

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Inflated straight into this view. This initializer must stay above the init block, because
     * Kotlin runs initializers in declaration order and bindReplyAreaText reaches child views
     * through binding.
     */
    private val binding = GifReplyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Mentions and click listeners are set up once here, and the view starts disabled.
        bindReplyAreaText()
    }

    /**
     * Syncs the conversation's messages. On success the presenter calls clearReply, which hides
     * the join bar.
     */
    private fun onJoinClicked() {
        replyAreaPresenter.loadConversation(conversationId)
    }

    /**
     * Does nothing when no conversation is set. The presenter also rejects a conversation whose
     * recipient has no contactId.
     */
    private fun onAcceptClicked() {
        currentConversation?.let {
            replyAreaPresenter.updateConnectionStatus(it, true)
        }
    }

    private fun onDeclineClicked() {
        currentConversation?.let {
            replyAreaPresenter.updateConnectionStatus(it, false)
        }
    }

    override fun onConversationChanged() {
        replyAreaText.hint = context.getString(R.string.enter_reply_text)
    }

    /**
     * The base listeners are bound first, then the three invitation and join buttons are routed to
     * this view's handlers.
     */
    override fun bindClickListeners() {
        super.bindClickListeners()
        binding.tertiaryButton.setOnClickListener { onJoinClicked() }
        binding.primaryButton.setOnClickListener { onAcceptClicked() }
        binding.secondaryButton.setOnClickListener { onDeclineClicked() }
    }

    /**
     * The presenter calls this when the updated user's connection reports connected; it animates
     * the accept-invitation panel out of view.
     */
    override fun showLoading() {
        ViewUtils.setVisibleAnimated(binding.acceptInvitation, false)
    }

    /**
     * This getter and the ones below read the binding on every call, so the base class always gets
     * the inflated views.
     */
    override val addMediaButton: AppCompatImageButton
        get() = binding.includedBinding.addMediaButton

    override val cameraButton: AppCompatImageButton
        get() = binding.includedBinding.cameraButton

    override val galleryButton: AppCompatImageButton
        get() = binding.includedBinding.galleryButton

    override val gifSearchView: GifSearch
        get() = binding.gifSearch

    override val quoteView: QuoteView
        get() = binding.replyAreaForwardReply

    override val replyAreaContainer: LinearLayout
        get() = binding.includedBinding.replyAreaContainer

    override val replyAreaText: MentionsEditText
        get() = binding.includedBinding.replyAreaText

    override val replyForwardContainer: RelativeLayout
        get() = binding.replyForwardContainer

    override val scrollContainer: NestedScrollView
        get() = binding.scrollContainer

    override val sendButton: AppCompatImageButton
        get() = binding.includedBinding.sendButton

    override val confirmButton: AppCompatImageButton
        get() = binding.includedBinding.confirmButton

    fun bindReplyAreaText() {
        replyAreaText.configureMentions(brandingService, this)
        bindClickListeners()
        isEnabled = false
    }

    fun showAcceptInvitation() {
        binding.acceptInvitation.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the add-media button's space in the layout while a quote is shown.
     * resetReply makes it visible again.
     */
    override fun showQuote(conversationItem: BasicConversationItem) {
        super.showQuote(conversationItem)
        addMediaButton.visibility = View.INVISIBLE
    }

    /**
     * The presenter calls this when the updated connection is not connected, and it emits DENIED
     * on onLaunchActionObservable.
     */
    override fun hideLoading() {
        onLaunchActionObservable.accept(BaseReplyAreaView.ReplyAction.DENIED)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Presenter calls guarded by isAttached are dropped until this attach runs.
        replyAreaPresenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before the base teardown runs.
        replyAreaPresenter.detach()
        super.onDetachedFromWindow()
    }

    override fun buildNewMessage(): NewMessage {

        // The property is read once into a local, so every field below comes from the same quote
        // object.
        val quote = quote

        return quote?.let {

            val message = NewMessage.basicMessage(it.id, replyAreaText.serializeMentions(), aliasId = aliasId)

            val quoteMessage = QuoteMessage().also { messageToQuote ->
                messageToQuote.id = it.id
                messageToQuote.userId = it.userId
                messageToQuote.text = it.original

                messageToQuote.appIdentityId = it.appIdentityId

                // Both timestamps are printed with the ISO format that has microsecond precision.
                messageToQuote.createdAt = DateFormats.isoMicrosFormat.print(it.createdAt)

                messageToQuote.updatedAt = DateFormats.isoMicrosFormat.print(it.updatedAt)

                messageToQuote.conversationId = conversationId

                messageToQuote.messageType = it.messageType

                // Only the first matching branch runs, checked in the order pic, attachment, rich.
                // Any other type leaves additionalData unset on the quote.
                when {
                    // The call uses let, not ?.let, so it still runs when the item has no data.
                    // Then photoData is null, Gson's toJsonTree gives JsonNull, and attachmentId
                    // becomes null.
                    it.isPic -> {
                        // Handle quoted photo message types
                        AdditionalData(it.additionalData).data?.let { data -> gson.fromJson<PhotoData>(data) }.let { photoData ->

                            messageToQuote.additionalData = gson.toJsonTree(photoData)

                            // The reply carries the quoted photo's id as its own attachmentId.
                            message.attachmentId = photoData?.id
                        }
                    }
                    it.isAttachment -> {
                        // Handle quoted attachment message types
                        AdditionalData(it.additionalData).data?.let { data -> gson.fromJson<AttachmentData>(data) }.let { attachmentData ->

                            messageToQuote.additionalData = gson.toJsonTree(attachmentData)

                            message.attachmentId = attachmentData?.id
                        }
                    }
                    // Rich data is copied into the quote only. No attachmentId is set for this
                    // type.
                    it.isRich -> {
                        AdditionalData(it.additionalData).data?.let { data -> gson.fromJson<RichData>(data) }.let { richData ->

                            messageToQuote.additionalData = gson.toJsonTree(richData)
                        }
                    }
                }
            }

            // The quote is wrapped with type "reply", the current conversation's subject (null
            // when no conversation is set) and the quoted item's recipient.
            message.additionalData = QuoteAdditionalData(QuoteData(quoteMessage, "reply", currentConversation?.subject,
                    it.recipient))

            // This returns from buildNewMessage itself, so the elvis fallback only applies when
            // quote is null.
            return message

        } ?: NewMessage.basicMessage("id", "message")
    }

    /**
     * The status row shows only when all three hold. For example, an Away contact with message "On
     * leave" and the status flag enabled gets a footer reading "Status: " in bold followed by "On
     * leave"; any other status, a blank message or a disabled flag hides the row and its divider.
     */
    fun showUserStatus(contactItem: DirectoryItem.ContactItem, onClick: () -> Unit) {

        val isAway = contactItem.userPresenceStatus is UserStatus.Away
        val isMessageEditable = dataManager.isUserStatusEnabled
        val showStatus =
            isAway && !contactItem.userPresenceMessage.isNullOrBlank() && isMessageEditable

        // The click listener is set even when the row ends up hidden.
        binding.userStatus.setOnClickListener {
            onClick()
        }

        binding.userStatusDivider.setVisible(showStatus)
        binding.userStatus.setVisible(showStatus)

        if (showStatus) {

            binding.avatarView.updateAvatar(contactItem.profilePhotoId, contactItem.initials, shape = ImageShape.createShape(true))
            contactItem.userPresenceStatus?.let { binding.avatarView.applyUserStatus(it) }

            // Display the user status message
            val displayText = SpannableStringBuilder().apply {
                // SPAN_EXCLUSIVE_EXCLUSIVE stops the bold span from extending over the message
                // appended after it.
                append("${context.getString(R.string.status)}: ", BoldSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(contactItem.userPresenceMessage.toString())
            }

            binding.footerText.text = displayText
        }
    }

    /**
     * A trailing space is added after the command and the cursor moves to the end. A command "X"
     * becomes "X " with the caret after the space.
     */
    fun setAction(superpowerAction: MediaCommand) {
        replyAreaText.apply {
            setText(String.format("%s ", superpowerAction.command))
            setSelection(text.length)
        }
    }

    override fun setConversation(conversation: InboxItem.Conversation) {
        super.setConversation(conversation)

        // The conversation state is compared without regard to case, so "ARCHIVED" also shows the
        // join bar.
        if ("archived".equals(conversation.state, ignoreCase = true)) {
            binding.joinChatContainer.setVisible(true)
        } else {
            binding.joinChatContainer.setVisible(false)
        }

        // The overlay follows isRestrictedAndCanPost on each conversation change.
        binding.bottomOverlay.setVisible(conversation.isRestrictedAndCanPost())
    }

    override fun resetReply(clearQuote: Boolean) {
        super.resetReply(clearQuote)
        // Brings back the add-media button that showQuote hid.
        addMediaButton.visibility = View.VISIBLE
    }

    override fun clearReply() {
        // Called by the presenter after a successful sync, and it animates the join bar out.
        ViewUtils.setVisibleAnimated(binding.joinChatContainer, false)
    }

    /**
     * Replies built by this view never have a parent message id.
     */
    override val parentMessageId: String? = null

    fun sendSuperpowerAction(superpowerAction: MediaCommand) {
        // The command text is sent as the reply straight away, without going through
        // buildNewMessage.
        basicReplyAreaPresenter.sendReply(conversationId, superpowerAction.command, null, false)
    }

    fun sendQuickReply(quickReply: QuickReplyUiEvent) {
        basicReplyAreaPresenter.sendQuickReply(conversationId, quickReply)
    }
}
