package groupMembers

import com.welleno.android.core.data.model.ui.base.DiffItem
import ui.adapters.DiffItemAdapter

internal class EmptyAdapter :
    DiffItemAdapter<DiffItem>() {
    // Reads the item at the position but never claims it.
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        // Indexing still throws if position is out of range.
        items[position]
        return false
    }
}
