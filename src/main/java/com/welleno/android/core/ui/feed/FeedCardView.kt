/*
 * Shared card behaviour for feed items: hiding the action controls and setting the card background
 * from a colour resource.
 */
package com.welleno.android.core.ui.feed

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.util.getColor
import extensions.setVisible

interface FeedCardView {
	val card: CardView
	
	val actionContainer: View
	val moreButton: ImageView
	val relevantView: View
	
	fun hideActions() {
		actionContainer.setVisible(false)
		moreButton.setVisible(false)
		relevantView.setVisible(false)
	}
	
	/**
	 * colorRes is a resource id, resolved against the card's own context.
	 */
	fun setCardBackground(colorRes: Int) {
		card.setCardBackgroundColor(getColor(card.context, colorRes))
	}
}
