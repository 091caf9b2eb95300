/*
 * Binds a feed comment row and turns each user action into a CommentClick on the optional relay;
 * with no relay, clicks do nothing. The enabled and visible state of the action controls follows
 * the item's status. Error takes precedence, then confirmed; anything else is treated as pending.
 * bind runs the implementer's bindComment first and bindItem last, with the shared updates in
 * between. bindHeader and bindRelevancy are not called from bind and must be invoked separately.
 */
package com.welleno.android.core.ui.feed

import app.registration.model.Permission
import app.util.DateFormats
import app.util.initials
import app.branding.BrandingColorizer
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.user.model.ConversationMention
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.ui.ShapeableImageView
import com.welleno.android.core.ui.StringResourceIds
import com.welleno.android.core.ui.UiColorIds
import com.welleno.android.core.ui.UiResourceIdsOne
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.ImageShape
import extensions.TextViewUtils
import extensions.dimensionPixelSize
import extensions.dpToPx
import extensions.halfPaddingPx
import extensions.setEnabledState
import extensions.setMargins
import extensions.setVisible
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import relay.Relay

interface CommentItemView {
	val pendingIcon: View
	val errorIcon: View
	val actionContainer: View
	val mainContainer: View
	val errorMessage: View
	
	val moreButton: ImageView
	val likeText: AppCompatTextView
	val likeIcon: ShapeableImageView
	val likeCountLayout: View
	val likeCount: AppCompatTextView
	val replyText: AppCompatTextView
	val replyDivider: View
	val relevantView: View
	
	val detailsLine: AppCompatTextView
	val timestamp: TextView
	val fromName: TextView
	val imageView: AvatarView
	
	val commentClickRelay: Relay<CommentClick>?
	
	val dataManager: DataManager
	val brandingService: BrandingColorizer
	val rxEventBus: EventBus
	
	fun bindComment(comment: FeedCommentListItem.Comment)
	fun bindItem(item: BasicConversationItem)
	
	/**
	 * The shared updates run between the implementer's hooks, so bindItem can override anything
	 * set here.
	 */
	fun bind(item: FeedCommentListItem.Comment) {
		bindComment(item)
		
		updateSocialButtons(item)
		updateMoreButton(item)
		
		updateAvatar(item)
		
		updateStatus(item)
		
		bindItem(item)
	}
	
	/**
	 * Error rows disable actions and make the whole main container a resend target. Confirmed rows
	 * enable actions, and pending rows disable them and show the pending icon.
	 */
	private fun updateStatus(item: BasicConversationItem) {
		/* set loading state */
		if (item.isError) {
			errorMessage.isVisible = true
			errorIcon.isVisible = true
			pendingIcon.isVisible = false
			actionContainer.setEnabledState(false)
			mainContainer.setOnClickListener { onResendClick(item, it) }
		} else if (item.isConfirmed) {
			actionContainer.setEnabledState(true)
			pendingIcon.isVisible = false
			errorMessage.isVisible = false
			errorIcon.isVisible = false
			// Clearing the listener removes a resend click left over from an earlier error binding
			// of a recycled row.
			mainContainer.setOnClickListener(null)
		} else {
			actionContainer.setEnabledState(false)
			pendingIcon.isVisible = true
			errorMessage.isVisible = false
			errorIcon.isVisible = false
			mainContainer.setOnClickListener(null)
		}
	}
	
	private fun onResendClick(item: BasicConversationItem, it: View) {
		commentClickRelay?.accept(CommentClick.Resend(item))
	}
	
	private fun updateAvatar(item: BasicConversationItem) {
		imageView.setMargins(if (item.isReply)
			                     imageView.context.dimensionPixelSize(UiResourceIdsOne.replyMargin)
		                     else
			                     imageView.context.halfPaddingPx)
	}
	
	private fun updateLikeButton(comment: FeedCommentListItem.Comment) {
		// A missing event counts as no permission.
		val canLike = comment.event?.hasPermission(Permission.CanLikeFeedComments.instance) == true
		val likeCountValue = comment.likeCount ?: 0
		val likeState = comment.like == true
		
		val color = if (likeState) UiColorIds.likedColor else UiColorIds.accentColor
		likeText.setTextColor(ContextCompat.getColor(likeText.context, color))
		TextViewUtils.setBold(likeText, likeState)
		likeText.setEnabledState(canLike)
		
		// The like text appears only on confirmed comments and is clickable only with permission.
		if (comment.isConfirmed) {
			likeText.setVisible(true)
			if (canLike) {
				likeText.setOnClickListener { onLikeTextClick(comment, it) }
			}
		} else if (!comment.isConfirmed) {
			likeText.setVisible(false)
		}
		
		// A null count becomes 0. The count is hidden for zero, negative or error items. A
		// confirmed comment with 3 likes shows "3" and opens the likes list on click.
		if (likeCountValue <= 0 || comment.isError) {
			likeCountLayout.setVisible(false)
		} else {
			likeCount.text = likeCountValue.toString()
			likeCountLayout.setVisible(true)
			
			if (comment.isConfirmed) {
				likeCountLayout.setOnClickListener { onLikeCountClick(comment, it) }
			}
		}
	}
	
	private fun onLikeTextClick(comment: FeedCommentListItem.Comment, v: View) {
		// Disabled at once, so repeated taps cannot send more toggles before the row is bound
		// again.
		likeText.setEnabledState(false)
		onLikeToggle(comment)
	}
	
	private fun onLikeCountClick(comment: FeedCommentListItem.Comment, v: View) {
		commentClickRelay?.accept(CommentClick.OpenLikes(comment.id, comment.likeCount))
	}
	
	private fun updateMoreButton(comment: FeedCommentListItem.Comment) {
		// Deleted comments lose the menu. Others show it but enable it only once confirmed.
		if (comment.isDeleted) {
			moreButton.setVisible(false)
		} else {
			moreButton.setVisible(true)
			moreButton.setEnabledState(comment.isConfirmed)
			moreButton.setOnClickListener { onMoreClick(comment, it) }
		}
	}
	
	private fun onMoreClick(comment: FeedCommentListItem.Comment, v: View) {
		commentClickRelay?.accept(CommentClick.More(comment))
	}
	
	fun bindRelevancy(item: BasicConversationItem) {
		// Shown only when the item is relevant and the feature is switched on.
		relevantView.setVisible(item.isRelevantToUser && dataManager.isRelevantCommentsEnabled)
		relevantView.setOnClickListener { onRelevancyClick(it) }
	}
	
	private fun onRelevancyClick(v: View) {
		commentClickRelay?.accept(CommentClick.Relevancy)
	}
	
	private fun updateReplyButton(comment: FeedCommentListItem.Comment) {
		val canReply = comment.event?.hasPermission(Permission.CanSendFeedComments.instance) == true
		// Requires commentsClosed to be explicitly false, so a missing event or flag hides the
		// reply controls.
		val allowRequired = comment.isConfirmed && comment.event?.commentsClosed == false
		
		// Without send permission, the reply text stays visible but disabled.
		val enableButton = canReply && allowRequired
		replyText.setEnabledState(enableButton)
		
		if (!allowRequired) {
			replyText.setVisible(false)
			replyDivider.setVisible(false)
		} else {
			// Resets any start margin on the main container while replies are allowed.
			mainContainer.setMargins(start = dpToPx(0))
			replyText.setVisible(true)
			replyDivider.setVisible(true)
			if (enableButton) {
				bindReplyClick(comment)
			}
		}
	}
	
	private fun bindReplyClick(comment: FeedCommentListItem.Comment) {
		// Replying to a reply mentions its author
		val mentionedUser = if (comment.isReply) {
			// A missing user id becomes an empty string, so a mention is still built.
			ConversationMention(comment.userId.orEmpty(), comment.recipient, comment.initials,
			                    comment.photoId)
		} else null
		
		replyText.setOnClickListener {
			onReplyClick(comment, mentionedUser, it)
		}
	}
	
	private fun onReplyClick(comment: FeedCommentListItem.Comment, mentionedUser: ConversationMention?, v: View) {
		commentClickRelay?.accept(CommentClick.Reply(comment, comment.event?.eventId,
		                                             mentionedUser))
	}
	
	private fun updateSocialButtons(comment: FeedCommentListItem.Comment) {
		// Without social buttons, all four like and reply controls are hidden and status handling
		// is left to bind.
		if (comment.hasSocialButtons()) {
			updateLikeButton(comment)
			updateReplyButton(comment)
			bindReplyClick(comment)
			
			updateStatus(comment)
		} else {
			likeText.setVisible(false)
			likeCountLayout.setVisible(false)
			replyText.setVisible(false)
			replyDivider.setVisible(false)
		}
	}
	
	fun bindHeader(item: FeedCommentListItem.Comment) {
		imageView.reset()
		// Initials fall back to those derived from the recipient name. The avatar shape is chosen
		// from the item id.
		imageView.updateAvatar(item.photoId, item.initials ?: item.recipient.initials(), backgroundDrawable = null, shape = ImageShape.fromChannelId(item.id))
		
		// Alias comments get no presence indicator and no profile click.
		if (!item.isAlias) {
			imageView.applyUserPresence(item)
			item.userId?.let { imageView.bindClickEvent(it) }
		}
		
		// Shows the "you" string only for the user's own non-alias comment.
		fromName.text = if (item.isUser && !item.isAlias) fromName.context.getString(StringResourceIds.you) else item.recipient
		timestamp.text = DateFormats.formatTimeAgo(timestamp.context, item.createdAt)
		
		// Replies use the smaller reply avatar size; both width and height are set to it.
		val imageSize = if (item.isReply) {
			imageView.context.resources.getDimensionPixelSize(UiResourceIdsOne.replyAvatarSize)
		} else {
			imageView.context.resources.getDimensionPixelSize(UiResourceIdsOne.avatarSize)
		}
		
		imageView.layoutParams = imageView.layoutParams.apply {
			width = imageSize
			height = imageSize
		}
		
		val details = item.detailsLine
		// The details line is hidden when its text is empty.
		detailsLine.setVisible(details.isNotEmpty())
		detailsLine.text = details
	}
	
	private fun onLikeToggle(item: BasicConversationItem) {
		// Sends the desired new state: like true gives false, while false or null gives true.
		commentClickRelay?.accept(CommentClick.Like(item.id, item.like != true))
	}
}
