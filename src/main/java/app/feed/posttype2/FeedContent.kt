package app.feed.posttype2

import com.jakewharton.rxrelay2.PublishRelay
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.BaseView

/** One page of the feed as its fragment shows it: the list's refresh layout and its analytics. */
interface FeedContent : BaseView {
    val refreshRelay2: PublishRelay<Unit>
    val swipeRefresh: SwipeRefreshLayout?

    /** The values this page reports to analytics when it is shown. */
    fun analyticsParams(): Map<String, Any?>
}
