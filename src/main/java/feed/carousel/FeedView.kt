package feed.carousel

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * The view a carousel's FeedPresenter fills: the fetched rows, or the error that ended a fetch.
 */
interface FeedView : MvpView {
    fun showItems(items: List<DiffItem>)

    fun showError(error: Throwable)
}
