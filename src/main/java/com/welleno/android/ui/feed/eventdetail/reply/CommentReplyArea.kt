/*
 * Provides the comment composer for an event's detail screen by inflating a reply-composer layout
 * into itself and handing its views to CommentReplyAreaBase through the overridden properties. On
 * setup it wires mentions and click listeners and hides the avatar. setReplyState chooses between
 * the normal input container and a clickable overlay; tapping the overlay posts a notice to
 * rxEventBus. buildNewMessage turns the current quote and the mention-serialized text into a
 * NewMessage. The reply hint is reset each time the view attaches to a window.
 */
package com.welleno.android.ui.feed.eventdetail.reply

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.widget.NestedScrollView
import app.composer.MessageSentUiModel
import events.ReplyAreaEvent
import app.action.RestrictedNotice
import app.di.ResourceIds3
import app.ui.binding4.ReplyComposerBinding
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.ui.image.ImageShape
import com.welleno.android.ui.base.reply.gif.GifSearch
import com.welleno.android.ui.conversation.quote.QuoteView
import com.welleno.android.ui.conversation.reply.mention.configureMentions
import com.welleno.android.ui.conversation.reply.mention.serializeMentions
import extensions.visible

class CommentReplyArea(context: Context, attrs: AttributeSet?) : CommentReplyAreaBase(context, attrs) {

    override val shouldSendTyping: Boolean = false

    /**
     * Inflated with attachToParent true, so the composer views become children of this view; it
     * must stay declared above init because initView reads replyAreaText, which goes through
     * binding.
     */
    private val binding: ReplyComposerBinding = ReplyComposerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        initView()
    }

    private fun initView() {
        replyAreaText.configureMentions(brandingService, this)
        bindClickListeners()

        // setAccount still loads a photo into this view, but it stays hidden unless something else
        // makes it visible.
        binding.includedPanel.avatarView.visibility = View.GONE
    }

    private fun replyAreaClick(
        canComment: Boolean,
        area: CommentReplyArea,
        view: View
    ) {
        // canComment true posts RestrictedNotice; false posts HelpAction.CommentingDisabled.
        if (canComment) {
            area.rxEventBus.post(RestrictedNotice)
        } else {
            area.rxEventBus.post(HelpAction.CommentingDisabled)
        }
    }

    override fun injectReplyView(message: MessageSentUiModel) {
        // Posts ReplyAreaEvent only after the base class has injected the reply.
        super.injectReplyView(message)

        rxEventBus.post(ReplyAreaEvent)
    }

    fun setReplyState(canComment: Boolean, replyRestriction: Boolean) {
        // The restricted text wins when both flags are true; when both are false the hint keeps
        // its previous text.
        if (canComment) {
            binding.hintText.setText(ResourceIds3.restrictedOverlayText)
        } else if (replyRestriction) {
            binding.hintText.setText(ResourceIds3.commentingDisabledText)
        }
        // Example: canComment false and replyRestriction true shows the overlay and hides the
        // input; both false shows only the input.
        val showReply = canComment || replyRestriction
        binding.overlay.visible(showReply)
        binding.mainContainer.visible(!showReply)

        // The listener is replaced on each call, so it uses the flags from the latest call.
        binding.overlay.setOnClickListener {
            replyAreaClick(canComment, this, it)
        }
    }

    override val addMediaButton: AppCompatImageButton
        get() = binding.includedPanel.addMediaButton

    override val cameraButton: AppCompatImageButton
        get() = binding.includedPanel.cameraButton

    override val confirmButton: ImageButton
        get() = binding.includedPanel.confirmButton

    override val galleryButton: AppCompatImageButton
        get() = binding.includedPanel.galleryButton

    override val gifSearchView: GifSearch
        get() = binding.gifSearch

    /**
     * Takes the quote's parent when the quote is itself a reply, otherwise the quote's own id. For
     * example, a quote with id "b" and parent "a" gives "a". With no quote it is null.
     */
    override val parentMessageId: String?
        get() = quote?.parentMessageId ?: quote?.id

    override val quoteView: QuoteView
        get() = binding.replyAreaForwardReply

    override val replyAreaContainer: LinearLayout
        get() = binding.includedPanel.replyAreaContainer

    override val replyAreaText: MentionsEditText
        get() = binding.includedPanel.replyAreaText

    override val replyForwardContainer: RelativeLayout
        get() = binding.replyForwardContainer

    override val scrollContainer: NestedScrollView
        get() = binding.scrollContainer

    override val sendButton: AppCompatImageButton
        get() = binding.includedPanel.sendButton

    override fun onConversationChanged() {
        replyAreaText.hint = context.getString(ResourceIds3.commentReplyHint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the comment hint whenever the view is reattached.
        onConversationChanged()
    }

    override fun buildNewMessage(): NewMessage {
        // With a quote, the message uses the quote's id and the serialized mention text.
        // parentMessageId and aliasId are then set on the result. With no quote, only aliasId
        // comes from this view.
        return when (val quote = quote) {
            null -> NewMessage.basicMessage(
                id = "id",
                message = "message",
                aliasId = aliasId
            )
            else -> NewMessage.basicMessage(
                id = quote.id,
                message = replyAreaText.serializeMentions()
            ).apply {
                this.parentMessageId = this@CommentReplyArea.parentMessageId
                aliasId = this@CommentReplyArea.aliasId
            }
        }
    }

    fun onBindViewHolderExtra() {
        this.basicReplyAreaPresenter.refreshData()
    }

    fun setAccount(account: Account) {
        binding.includedPanel.avatarView.updateAvatar(
            account.profilePhotoId,
            account.initials,
            shape = ImageShape.createShape(true)
        )
    }
}
