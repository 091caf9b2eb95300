/*
 * Styles a comment card. The highlight flag swaps stroke colour, stroke width and background
 * together, and the child relation line is shown only for replies.
 */
package com.welleno.android.core.ui.feed

import android.view.View
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.ui.UiColorIds
import app.util.getColor
import extensions.eighthPaddingPx
import extensions.setVisible

interface CommentCardView {
	val card: MaterialCardView
	val childRelationLine: View
	val nextRelationLine: View
	val parentRelationLine: View
	
	/**
	 * Both branches set all three properties, so a recycled card never keeps a previous item's
	 * highlight.
	 */
	fun applyHighlight(item: FeedCommentListItem.Comment) {
		if (item.isHighlight) {
			card.setStrokeColor(getColor(card.context, UiColorIds.accentColor))
			card.setStrokeWidth(card.context.eighthPaddingPx)
			card.setCardBackgroundColor(getColor(card.context, UiColorIds.highlightedCardBackground))
		} else {
			card.setStrokeColor(getColor(card.context, UiColorIds.cardStrokeColor))
			// A zero width leaves the normal stroke colour undrawn.
			card.setStrokeWidth(0)
			card.setCardBackgroundColor(getColor(card.context, UiColorIds.cardBackground))
		}
	}
	
	fun updateChildRelationLine(comment: FeedCommentListItem.Comment) {
		childRelationLine.setVisible(comment.isReply)
	}
}
