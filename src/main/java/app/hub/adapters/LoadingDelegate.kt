/*
 * Claims HubItem.Loading entries for the hub list; view creation and binding come entirely from
 * the DiffItemAdapter base class.
 */
package app.hub.adapters

import ui.adapters.DiffItemAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.HubItem

class LoadingDelegate : DiffItemAdapter<HubItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is HubItem.Loading
    }
}
