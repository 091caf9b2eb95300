/*
 * Maps FeedListItem.EndItem entries to this view type; view creation and binding come entirely
 * from BindingAdapter.
 */
package feed.adapters

import ui.adapters.BindingAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import feed.items.FeedListItem

class DividerAdapter : BindingAdapter<FeedListItem>() {
    override fun isForViewType(
        item: DiffItem,
        items: MutableList<DiffItem>,
        position: Int
    ) = item is FeedListItem.EndItem
}
