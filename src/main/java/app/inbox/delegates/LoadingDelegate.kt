/*
 * Matches only rows whose entry at the given position is InboxItem.Loading, reading
 * items[position] rather than the item argument.
 */
package app.inbox.delegates

import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import ui.adapters.DiffItemAdapter

class LoadingDelegate : DiffItemAdapter<InboxItem.Loading>() {
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
        return items[position] is InboxItem.Loading
    }
}
