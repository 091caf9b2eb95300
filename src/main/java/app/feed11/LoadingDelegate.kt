/*
 * Selects the generic diff item adapter for Loading feed items; inflation and binding come from
 * DiffItemAdapter.
 */
package app.feed11

import ui.adapters.DiffItemAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem

class LoadingDelegate : DiffItemAdapter<FeedListItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        item is FeedListItem.Loading
}
