/*
 * Claims list positions that hold a Loading comment item and adds no binding of its own beyond
 * DiffItemAdapter.
 */
package app.feed.comments

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import ui.adapters.DiffItemAdapter

class LoadingAdapter :
    DiffItemAdapter<FeedCommentListItem.Loading>() {
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is FeedCommentListItem.Loading
}
