/*
 * Shows one feed comment whose content is an image, as a card view. The inflated layout is added
 * as a child, and each sub-view is looked up by id once and exposed through the overridden
 * properties that the implemented interfaces declare. Binding code in the supertypes (bindHeader,
 * bindRelevancy, bind) then fills those views. Kotlin runs property initializers and init blocks
 * in declaration order, so the binding exists before the view lookups. The injected fields are
 * lateinit and must be set before any code reads them.
 */
package com.welleno.android.core.ui.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.branding.BrandingColorizer
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.ui.R
import com.welleno.android.core.ui.ShapeableImageView
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import app.binding3.CommentImageBinding
import javax.inject.Inject
import relay.Relay

/**
 * Mostly wiring: its behaviour comes from the base class and the interfaces, and this class only
 * supplies the concrete views and a few entry points.
 */
class FeedCommentImage : BaseFeedCommentImageView, CommentItemView, FeedCardView, AttachmentImageView, CommentCardView {

    constructor(context: Context) : super(context)

    /**
     * The two-argument constructor is the one Android uses when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Reading any of these lateinit fields before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var dataManager: DataManager

    @Inject
    override lateinit var brandingService: BrandingColorizer

    @Inject
    override lateinit var rxEventBus: EventBus

    // Clicks
    override var commentClickRelay: Relay<CommentClick>? = null

    // Binding
    private val binding: CommentImageBinding = CommentImageBinding.inflate(LayoutInflater.from(context))

    init {
        // Without this call the inflated layout would exist but never be attached, so nothing
        // would be drawn.
        addView(binding.root)
    }

    // Common
    override val fromName: TextView = binding.root.findViewById<TextView>(R.id.fromName)
    override val timestamp: TextView = binding.root.findViewById<TextView>(R.id.timestamp)

    // Attachment
    override val detailsLine: AppCompatTextView = binding.root.findViewById<AppCompatTextView>(R.id.detailsLine)

    // Comment
    override val imageView: AvatarView = binding.root.findViewById<AvatarView>(R.id.imageView)
    override val image: BlinkImageViewImpl = binding.root.findViewById<BlinkImageViewImpl>(R.id.image)

    // Action
    override val likeText: AppCompatTextView = binding.root.findViewById<AppCompatTextView>(R.id.likeText)
    override val likeIcon: ShapeableImageView = binding.root.findViewById<ShapeableImageView>(R.id.likeIcon)

    // Like Count
    override val likeCount: AppCompatTextView = binding.root.findViewById<AppCompatTextView>(R.id.likeCount)
    override val likeCountLayout: View = binding.root.findViewById<View>(R.id.likeCountLayout)

    // Reply
    override val replyText: AppCompatTextView = binding.root.findViewById<AppCompatTextView>(R.id.replyaction)
    override val replyDivider: View = binding.root.findViewById<View>(R.id.replydivider)

    // More
    override val moreButton: ImageView = binding.root.findViewById<ImageView>(R.id.moreButton)
    override val mainContainer: View = binding.root.findViewById<View>(R.id.mainContainer)
    override val pendingIcon: View = binding.root.findViewById<View>(R.id.pendingIcon)
    override val errorIcon: View = binding.root.findViewById<View>(R.id.errorIcon)
    override val errorMessage: View = binding.root.findViewById<View>(R.id.errorMessage)

    // Other
    override val actionContainer: View = binding.root.findViewById<View>(R.id.actionContainer)
    /**
     * The view with id textView is exposed under the name relevantView.
     */
    override val relevantView: View = binding.root.findViewById<View>(R.id.textView)
    override val childRelationLine: View = binding.root.findViewById<View>(R.id.childRelationLine)
    override val nextRelationLine: View = binding.root.findViewById<View>(R.id.nextRelationLine)
    override val parentRelationLine: View = binding.root.findViewById<View>(R.id.parentRelationLine)
    /**
     * These two views are not part of any interface, and only setRepliesVisible below uses them.
     */
    val replyDot: View = binding.root.findViewById<View>(R.id.replyDot)
    val repliesText: View = binding.root.findViewById<View>(R.id.repliesText)
    override val card: MaterialCardView = binding.root.findViewById<MaterialCardView>(R.id.card)

    /**
     * Binds only the header and leaves commentClickRelay unchanged, unlike
     * bindWithCommentClickRelay.
     */
    override fun bindComment(comment: FeedCommentListItem.Comment) = bindHeader(comment)

    /**
     * Conversation items go through relevancy binding only.
     */
    override fun bindItem(item: BasicConversationItem) = bindRelevancy(item)

    fun setRepliesVisible(visible: Boolean, onClickReplies: () -> Unit) {
        // GONE, not INVISIBLE, so hidden replies take no layout space.
        val visibility = if (visible) View.VISIBLE else View.GONE
        repliesText.visibility = visibility
        replyDot.visibility = visibility
        // The click listener is set even when the views are hidden, and each call replaces the
        // previous one.
        repliesText.setOnClickListener {
            onClickReplies()
        }
    }

    /**
     * Stores the relay in the field first, then binds the header and the item, passing the same
     * relay to bind.
     */
    fun bindWithCommentClickRelay(commentClickRelay: Relay<CommentClick>, item: FeedCommentListItem.Comment) {
        this.commentClickRelay = commentClickRelay
        bindHeader(item)
        bind(item, commentClickRelay)
    }
}
