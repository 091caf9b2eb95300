package app.feed3

import com.welleno.android.core.data.model.ui.feed.FeedQuery

/**
 * The view of [FeedPresenter]: it gets the tab queries of the feed pager, or the error that
 * stopped them loading.
 */
interface FeedView {
    fun onQueriesLoaded(list: List<FeedQuery>)

    fun onError(error: Throwable)
}
