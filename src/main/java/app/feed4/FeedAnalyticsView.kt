package app.feed4

import app.ui.base.BaseView
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem

/**
 * The view of a post's analytics: it shows the rows the presenter builds, and loading, content
 * and errors in turn.
 */
interface FeedAnalyticsView : BaseView {
    fun renderItems(items: List<FeedAnalyticsListItem>?)
}

/** The analytics view under the names the presenter and the list's view bound it by. */
typealias CacheFileManager = FeedAnalyticsView
typealias ServiceConnection = FeedAnalyticsView
