/*
 * Selects the binding adapter for LoadingMore feed items; inflation and binding come entirely from
 * BindingAdapter.
 */
package app.feed11

import ui.adapters.BindingAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem

class LoadingMoreDelegate : BindingAdapter<FeedListItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        item is FeedListItem.LoadingMore
}
