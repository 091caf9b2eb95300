package app.feed.featured

import com.welleno.android.core.data.model.ui.feed.FeedListItem

/**
 * The featured carousel row: it shows the featured posts, or logs the error that ended a fetch.
 */
interface FeaturedPostView {
    fun showItems(list: List<FeedListItem>)

    fun showError(error: Throwable)
}
