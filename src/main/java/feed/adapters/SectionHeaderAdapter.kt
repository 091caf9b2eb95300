/*
 * Claims FeedListItem.LoadingItem2 entries for this view type; creation and binding are inherited
 * from DiffItemAdapter.
 */
package feed.adapters

import ui.adapters.DiffItemAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import feed.items.FeedListItem

class SectionHeaderAdapter : DiffItemAdapter<FeedListItem>() {
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
        return item is FeedListItem.LoadingItem2
    }
}
