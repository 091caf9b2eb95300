/*
 * Claims Loading entries for this delegate. Only isForViewType is overridden here, so creating and
 * binding the view are left to DiffItemAdapter.
 */
package app.feed.adapter

import androidx.recyclerview.widget.RecyclerView

import ui.adapters.DiffItemAdapter

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem

class LoadingDelegate : DiffItemAdapter<FeedAnalyticsListItem>() {
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is FeedAnalyticsListItem.Loading
    }
}
