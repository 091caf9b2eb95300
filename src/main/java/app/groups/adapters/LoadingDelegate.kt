/*
 * Claims list positions that hold a Loading item and leaves view creation and binding to
 * DiffItemAdapter.
 */
package app.groups.adapters

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.Loading
import ui.adapters.DiffItemAdapter

internal class LoadingDelegate : DiffItemAdapter<Loading>() {
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is Loading
}
