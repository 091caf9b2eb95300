package app.boost.model

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/**
 * Asks the boost screen's presenter to build the boost items of this feed event.
 */
data class LoadFeedEvent(val feedEvent: FeedEventModel)
