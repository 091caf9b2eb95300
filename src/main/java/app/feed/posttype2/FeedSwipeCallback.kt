/*
 * Lets only actionable event cards and image-first cards in preview mode be swiped, and turns a
 * finished swipe into a Dismiss action carrying the card's event id on the feed view's
 * cardClickRelay.
 */
package app.feed.posttype2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import app.feed11.FeedEventDelegate
import app.feed11.ImageFirstFeedCardDelegate

class FeedSwipeCallback(val feedView: FeedView<*>, context: Context, iconToDraw: Int) : SwipeActionCallback(context, iconRes = iconToDraw) {

	override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
		// Returning 0 turns swiping off for every other holder; the allowed ones take the parent
		// callback's flags.
		return (if (viewHolder is FeedEventDelegate.FeedEventViewHolder && viewHolder.actionable
				|| viewHolder is ImageFirstFeedCardDelegate.ImageFirstFeedCardViewHolder && viewHolder.preview) super.getMovementFlags(recyclerView, viewHolder) else 0)
	}

	override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
		val itemId = when (viewHolder) {
			is FeedEventDelegate.FeedEventViewHolder -> viewHolder.eventId
			is ImageFirstFeedCardDelegate.ImageFirstFeedCardViewHolder -> viewHolder.eventId
			else -> null
		}
		// A holder of any other type gives a null id, so nothing is emitted.
		itemId?.let {
			feedView.cardClickRelay.accept(CardClickAction.CardClick.Dismiss(it))
		}
	}
}
