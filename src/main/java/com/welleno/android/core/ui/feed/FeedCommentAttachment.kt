/*
 * Shows a feed comment row together with an attachment preview. Each constructor inflates the
 * layout, adds it as this view's child and looks up every view that the implemented interfaces
 * declare as properties, so their default methods can work on these views. bind stores the click
 * relay, then binds the comment row, fills the attachment views and sets the attachment click
 * listener, which forwards opens to the relay as CommentClick.OpenAttachment. The lateinit
 * dataManager, brandingService and rxEventBus are never assigned here, so the code that creates
 * the view must set them before anything reads them.
 */
package com.welleno.android.core.ui.feed

import relay.Relay
import binding.CommentAttachmentBinding
import app.branding.BrandingColorizer
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.ui.R
import com.welleno.android.core.ui.ShapeableImageView
import com.welleno.android.core.ui.attachment.AttachmentBinder
import com.welleno.android.core.ui.attachment.AttachmentHolder
import com.welleno.android.core.ui.image.AvatarView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class FeedCommentAttachment : BaseFeedCommentAttachmentView,
    FeedCardView,
    CommentItemView,
    AttachmentHolder,
    AttachmentBinder,
    CommentCardView {

    /**
     * Used when the view is built in code. The generated inflate(inflater) has no parent, so the
     * root gets its layout params from addView's defaults, not from the layout XML.
     */
    constructor(context: Context) : super(context) {
        binding = CommentAttachmentBinding.inflate(LayoutInflater.from(getContext()))
        addView(binding.root)

        fromName = binding.root.findViewById(R.id.from_name)
        timestamp = binding.root.findViewById(R.id.timestamp)
        detailsLine = binding.root.findViewById(R.id.details_line)
        imageView = binding.root.findViewById(R.id.image_view)
        likeText = binding.root.findViewById(R.id.like_text)
        likeIcon = binding.root.findViewById(R.id.like_icon)
        likeCount = binding.root.findViewById(R.id.like_count)
        likeCountLayout = binding.root.findViewById(R.id.like_count_layout)
        replyText = binding.root.findViewById(R.id.reply_text)
        replyDivider = binding.root.findViewById(R.id.reply_divider)
        moreButton = binding.root.findViewById(R.id.more_button)
        mainContainer = binding.root.findViewById(R.id.main_container)
        pendingIcon = binding.root.findViewById(R.id.pending_icon)
        errorIcon = binding.root.findViewById(R.id.error_icon)
        errorMessage = binding.root.findViewById(R.id.error_message)
        actionContainer = binding.root.findViewById(R.id.action_container)
        relevantView = binding.root.findViewById(R.id.relevant_view)
        childRelationLine = binding.root.findViewById(R.id.child_relation_line)
        nextRelationLine = binding.root.findViewById(R.id.next_relation_line)
        parentRelationLine = binding.root.findViewById(R.id.parent_relation_line)
        // This must be assigned before photo, title and subtitle, because those lookups search
        // only inside this container.
        attachmentContainer = binding.root.findViewById(R.id.attachment_container)
        // Photo, title and subtitle live inside the attachment container
        photo = attachmentContainer.findViewById(R.id.photo)
        title = attachmentContainer.findViewById(R.id.title)
        subtitle = attachmentContainer.findViewById(R.id.subtitle)
        replyDot = binding.root.findViewById(R.id.reply_dot)
        repliesText = binding.root.findViewById(R.id.replies_text)
        card = binding.root.findViewById(R.id.card)
    }

    /**
     * Used when the view is inflated from XML. Its body repeats the other constructor, so any view
     * added to the layout must be looked up in both.
     */
    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        binding = CommentAttachmentBinding.inflate(LayoutInflater.from(getContext()))
        addView(binding.root)

        fromName = binding.root.findViewById(R.id.from_name)
        timestamp = binding.root.findViewById(R.id.timestamp)
        detailsLine = binding.root.findViewById(R.id.details_line)
        imageView = binding.root.findViewById(R.id.image_view)
        likeText = binding.root.findViewById(R.id.like_text)
        likeIcon = binding.root.findViewById(R.id.like_icon)
        likeCount = binding.root.findViewById(R.id.like_count)
        likeCountLayout = binding.root.findViewById(R.id.like_count_layout)
        replyText = binding.root.findViewById(R.id.reply_text)
        replyDivider = binding.root.findViewById(R.id.reply_divider)
        moreButton = binding.root.findViewById(R.id.more_button)
        mainContainer = binding.root.findViewById(R.id.main_container)
        pendingIcon = binding.root.findViewById(R.id.pending_icon)
        errorIcon = binding.root.findViewById(R.id.error_icon)
        errorMessage = binding.root.findViewById(R.id.error_message)
        actionContainer = binding.root.findViewById(R.id.action_container)
        relevantView = binding.root.findViewById(R.id.relevant_view)
        childRelationLine = binding.root.findViewById(R.id.child_relation_line)
        nextRelationLine = binding.root.findViewById(R.id.next_relation_line)
        parentRelationLine = binding.root.findViewById(R.id.parent_relation_line)
        attachmentContainer = binding.root.findViewById(R.id.attachment_container)
        // Photo, title and subtitle live inside the attachment container
        photo = attachmentContainer.findViewById(R.id.photo)
        title = attachmentContainer.findViewById(R.id.title)
        subtitle = attachmentContainer.findViewById(R.id.subtitle)
        replyDot = binding.root.findViewById(R.id.reply_dot)
        repliesText = binding.root.findViewById(R.id.replies_text)
        card = binding.root.findViewById(R.id.card)
    }

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var dataManager: DataManager
    override lateinit var brandingService: BrandingColorizer
    override lateinit var rxEventBus: EventBus
    /**
     * Stays null until bind assigns it.
     */
    override var commentClickRelay: Relay<CommentClick>? = null

    /**
     * There is no primary constructor, so Kotlin requires this val and the view vals below to be
     * assigned in every secondary constructor, as both do.
     */
    private val binding: CommentAttachmentBinding

    override val fromName: TextView
    override val timestamp: TextView
    override val detailsLine: AppCompatTextView
    override val imageView: AvatarView
    override val likeText: AppCompatTextView
    override val likeIcon: ShapeableImageView
    override val likeCount: AppCompatTextView
    override val likeCountLayout: View
    override val replyText: AppCompatTextView
    override val replyDivider: View
    override val moreButton: ImageView
    override val mainContainer: View
    override val pendingIcon: View
    override val errorIcon: View
    override val errorMessage: View
    override val actionContainer: View
    override val relevantView: View
    override val childRelationLine: View
    override val nextRelationLine: View
    override val parentRelationLine: View
    /**
     * Not an interface property. bind passes it as the anchor view for attachment clicks.
     */
    val attachmentContainer: View
    override val photo: ImageView
    override val title: TextView
    override val subtitle: TextView
    /**
     * replyDot and repliesText are used only by bindReplies.
     */
    val replyDot: View
    val repliesText: View
    override val card: MaterialCardView

    fun bindCommentRow(comment: FeedCommentListItem.Comment) {
        // The qualified super selects CommentItemView's bind. An unqualified bind call inside this
        // class would also have to be resolved against this class's own two-argument bind.
        super<CommentItemView>.bind(comment)
    }

    /**
     * Fills the comment row by routing the interface's bindComment to bindHeader.
     */
    override fun bindComment(comment: FeedCommentListItem.Comment) = bindHeader(comment)

    /**
     * Goes through the bindRelevancy override below, so it ends in CommentItemView's
     * implementation.
     */
    override fun bindItem(item: BasicConversationItem) = bindRelevancy(item)

    fun bindAttachment(holder: AttachmentHolder, additionalDataJson: String?) {
        // In bind, the holder is this view itself, which supplies photo, title and subtitle as an
        // AttachmentHolder.
        super<AttachmentBinder>.bindViewHolder(holder, additionalDataJson)
    }

    fun bindAttachments(
        isConfirmed: Boolean,
        additionalDataJson: String?,
        anchorView: View,
        onOpenAttachment: (String, AttachmentData) -> Unit,
    ) {
        // The callback receives the attachment id and its data. Whether it is called, and when,
        // depends on isConfirmed and on how AttachmentBinder reads additionalDataJson.
        super<AttachmentBinder>.bindClickListener(isConfirmed, additionalDataJson, anchorView, onOpenAttachment)
    }

    fun setCardBackgroundColor(color: Int) {
        // Renames FeedCardView's setCardBackground to a public method of this class.
        super<FeedCardView>.setCardBackground(color)
    }

    /**
     * This override and the three after it fix which supertype's implementation runs by calling it
     * through a qualified super.
     */
    override fun applyHighlight(comment: FeedCommentListItem.Comment) {
        super<CommentCardView>.applyHighlight(comment)
    }

    override fun bindRelevancy(source: BasicConversationItem) {
        super<CommentItemView>.bindRelevancy(source)
    }

    override fun updateChildRelationLine(comment: FeedCommentListItem.Comment) {
        super<CommentCardView>.updateChildRelationLine(comment)
    }

    override fun hideActions() {
        super<FeedCardView>.hideActions()
    }

    fun bind(commentClickRelay: Relay<CommentClick>, item: FeedCommentListItem.Comment) {
        // The relay is stored before the row is bound, so interface code that reads
        // commentClickRelay while binding sees this call's relay rather than one from a recycled
        // bind.
        this.commentClickRelay = commentClickRelay
        bindCommentRow(item)
        bindAttachment(this, item.additionalData)
        // attachmentContainer is the anchor view. The lambda uses the relay parameter, not the
        // nullable field, so it never needs a null check.
        bindAttachments(item.isConfirmed, item.additionalData, attachmentContainer) { attachmentId, data ->
            commentClickRelay.accept(CommentClick.OpenAttachment(attachmentId, data))
        }
    }

    fun bindReplies(show: Boolean, onClickReplies: () -> Unit) {
        // The text and the dot always share one visibility. With show = false both become GONE and
        // take up no layout space.
        val rowVisibility = if (show) View.VISIBLE else View.GONE
        repliesText.visibility = rowVisibility
        replyDot.visibility = rowVisibility
        // The listener is replaced on every call, even when the row is hidden, so a reused view
        // never keeps an earlier callback.
        repliesText.setOnClickListener { onClickReplies() }
    }
}
