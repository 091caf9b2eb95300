/*
 * Claims HubItem.LoadingMore entries for the hub list and leaves view creation and binding
 * entirely to the BindingAdapter base class.
 */
package app.hub.adapters

import ui.adapters.BindingAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.HubItem

class LoadingMoreDelegate : BindingAdapter<HubItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is HubItem.LoadingMore
    }
}
