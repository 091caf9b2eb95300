package feed.listeners

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/** Hears a tap on a scheduled post's card. */
fun interface ScheduledCardListener {
    fun onClick(event: FeedEventModel)
}
