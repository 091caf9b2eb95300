/*
 * Builds a comment card for a feed. Each constructor inflates the comment layout, attaches its
 * root under this view, and looks up the child views exposed through the implemented interfaces.
 * Rendering is left to those interfaces: bindComment goes to bindHeader and bindItem goes to
 * MessageBinder's bind. Only bindReplies and bindWithRelay contain logic of their own. The
 * services and the click relay are set from outside.
 */
package com.welleno.android.core.ui.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.binding3.CommentBinding
import app.branding.BrandingColorizer
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem.Comment
import com.welleno.android.core.ui.ShapeableImageView
import com.welleno.android.core.ui.ResourceIds
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.translation.MessageTranslateButton
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import relay.Relay

class FeedComment : BaseFeedCommentView, CommentItemView,
    FeedCardView, MessageBinder, CommentCardView {

    /**
     * Assigned from outside after construction. Reading it, or either of the next two lateinit
     * fields, before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var dataManager: DataManager

    override lateinit var brandingService: BrandingColorizer

    override lateinit var rxEventBus: EventBus

    /**
     * Stays null until a caller sets it. In this class only bindWithRelay assigns it.
     */
    override var commentClickRelay: Relay<CommentClick>? = null

    /**
     * Holds the inflated layout. The view fields below are found by id inside its root rather than
     * read from the binding's properties.
     */
    private val binding: CommentBinding
    override val fromName: TextView
    override val timestamp: TextView
    override val imageView: AvatarView
    override val detailsLine: AppCompatTextView
    override val message: AppCompatTextView
    override val translateButton: MessageTranslateButton
    override val likeText: AppCompatTextView
    override val likeIcon: ShapeableImageView
    override val likeCount: AppCompatTextView
    override val likeCountLayout: View
    override val replyText: AppCompatTextView
    override val replyDivider: View
    override val moreButton: ImageView
    override val mainContainer: View
    override val pendingIcon: View
    override val relevantView: View
    /**
     * This and replyDot belong to no overridden contract. Here only bindReplies uses them.
     */
    val repliesText: View
    val replyDot: View
    override val errorIcon: View
    override val errorMessage: View
    override val actionContainer: View
    override val childRelationLine: View
    override val nextRelationLine: View
    override val parentRelationLine: View
    override val card: MaterialCardView

    /**
     * Each generic findViewById is cast to the field's declared type, so a layout view of another
     * type fails here with ClassCastException. The second constructor repeats every lookup, so a
     * new field must be set in both.
     */
    constructor(context: Context) : super(context) {
        // The layout is inflated with no parent and added as a child on the next line, so it sits
        // one level below this view.
        binding = CommentBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        fromName = binding.root.findViewById(ResourceIds.fromName)
        timestamp = binding.root.findViewById(ResourceIds.timestamp)
        imageView = binding.root.findViewById(ResourceIds.avatar)
        detailsLine = binding.root.findViewById(ResourceIds.detailsLine)
        message = binding.root.findViewById(ResourceIds.message)
        translateButton = binding.root.findViewById(ResourceIds.translateButton)
        likeText = binding.root.findViewById(ResourceIds.likeText)
        likeIcon = binding.root.findViewById(ResourceIds.likeIcon)
        likeCount = binding.root.findViewById(ResourceIds.likeCount)
        likeCountLayout = binding.root.findViewById(ResourceIds.likeCountLayout)
        replyText = binding.root.findViewById(ResourceIds.replyText)
        replyDivider = binding.root.findViewById(ResourceIds.replyDivider)
        moreButton = binding.root.findViewById(ResourceIds.moreButton)
        mainContainer = binding.root.findViewById(ResourceIds.mainContainer)
        pendingIcon = binding.root.findViewById(ResourceIds.pendingIcon)
        errorIcon = binding.root.findViewById(ResourceIds.errorIcon)
        errorMessage = binding.root.findViewById(ResourceIds.errorMessage)
        actionContainer = binding.root.findViewById(ResourceIds.actionContainer)
        relevantView = binding.root.findViewById(ResourceIds.relevantView)
        childRelationLine = binding.root.findViewById(ResourceIds.childRelationLine)
        nextRelationLine = binding.root.findViewById(ResourceIds.nextRelationLine)
        parentRelationLine = binding.root.findViewById(ResourceIds.parentRelationLine)
        repliesText = binding.root.findViewById(ResourceIds.repliesText)
        replyDot = binding.root.findViewById(ResourceIds.replyDot)
        card = binding.root.findViewById(ResourceIds.card)
    }

    /**
     * Does the same steps as the one-argument constructor. The attrs go only to the superclass,
     * not to the inflated layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CommentBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        fromName = binding.root.findViewById(ResourceIds.fromName)
        timestamp = binding.root.findViewById(ResourceIds.timestamp)
        imageView = binding.root.findViewById(ResourceIds.avatar)
        detailsLine = binding.root.findViewById(ResourceIds.detailsLine)
        message = binding.root.findViewById(ResourceIds.message)
        translateButton = binding.root.findViewById(ResourceIds.translateButton)
        likeText = binding.root.findViewById(ResourceIds.likeText)
        likeIcon = binding.root.findViewById(ResourceIds.likeIcon)
        likeCount = binding.root.findViewById(ResourceIds.likeCount)
        likeCountLayout = binding.root.findViewById(ResourceIds.likeCountLayout)
        replyText = binding.root.findViewById(ResourceIds.replyText)
        replyDivider = binding.root.findViewById(ResourceIds.replyDivider)
        moreButton = binding.root.findViewById(ResourceIds.moreButton)
        mainContainer = binding.root.findViewById(ResourceIds.mainContainer)
        pendingIcon = binding.root.findViewById(ResourceIds.pendingIcon)
        errorIcon = binding.root.findViewById(ResourceIds.errorIcon)
        errorMessage = binding.root.findViewById(ResourceIds.errorMessage)
        actionContainer = binding.root.findViewById(ResourceIds.actionContainer)
        relevantView = binding.root.findViewById(ResourceIds.relevantView)
        childRelationLine = binding.root.findViewById(ResourceIds.childRelationLine)
        nextRelationLine = binding.root.findViewById(ResourceIds.nextRelationLine)
        parentRelationLine = binding.root.findViewById(ResourceIds.parentRelationLine)
        repliesText = binding.root.findViewById(ResourceIds.repliesText)
        replyDot = binding.root.findViewById(ResourceIds.replyDot)
        card = binding.root.findViewById(ResourceIds.card)
    }

    /**
     * Forwards the whole comment to bindHeader and returns its result unchanged.
     */
    override fun bindComment(comment: Comment) = bindHeader(comment)

    /**
     * Qualifying with super<MessageBinder> selects that interface's bind even if another supertype
     * also declares one.
     */
    override fun bindItem(item: BasicConversationItem) = super<MessageBinder>.bind(item)

    /* Replies link and dot are shown only for comments with children that are not deleted */
    fun bindReplies(item: Comment, onClickReplies: () -> Unit) {
        // hasChildren is nullable, and == true treats null like false. So hasChildren null with
        // isDeleted false gives GONE. Both views get the same value, so they show or hide
        // together.
        val visibility = if (item.hasChildren == true && !item.isDeleted) View.VISIBLE else View.GONE
        repliesText.visibility = visibility
        replyDot.visibility = visibility
        // The listener is set even when the views are GONE. Each call replaces the previous
        // listener, so a reused view calls the latest onClickReplies.
        repliesText.setOnClickListener { onClickReplies() }
    }

    fun bindWithRelay(commentClickRelay: Relay<CommentClick>, item: Comment) {
        // The relay is stored before the bind runs, so it is already in place for whatever it binds.
        this.commentClickRelay = commentClickRelay
        // The relay field keeps this value after the call returns, until something assigns it
        // again.
        bind(item)
    }
}
