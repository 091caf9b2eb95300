package app.list.delegate

import com.welleno.android.core.data.model.ui.base.DiffItem
import ui.adapters.BindingAdapter

/**
 * A no-op delegate to prevent errors if there are
 * no other delegates in the list
 */
class NoOpDelegate : BindingAdapter<DiffItem>() {
    /**
     * Always false, so this delegate never claims an item. It only keeps the delegate list
     * non-empty.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean = false
}
