package feed.carousel

import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * A carousel holder that takes the presenter's rows and errors under its own names.
 */
interface SyncView : FeedView {
    fun onItems(list: List<DiffItem>)

    fun onError(error: Throwable)

    override fun showItems(items: List<DiffItem>) = onItems(items)

    override fun showError(error: Throwable) = onError(error)
}
