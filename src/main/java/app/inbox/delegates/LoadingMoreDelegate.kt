/*
 * Matches only rows whose entry at the given position is InboxItem.LoadingMore, reading
 * items[position] rather than the item argument.
 */
package app.inbox.delegates

import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import ui.adapters.BindingAdapter

class LoadingMoreDelegate : BindingAdapter<DiffItem>() {
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is InboxItem.LoadingMore
    }
}
