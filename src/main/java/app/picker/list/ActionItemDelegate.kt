/*
 * Renders a ClearItem row as the list's clear action: each bind gives the row a fixed view id, the
 * item's title and description and the clear icon, and passes taps to the onClick callback given
 * at construction.
 */
package app.picker.list

import android.view.View
import app.diff.ClearItem
import app.list.items.GenericListAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.DrawableResourceIds
import com.welleno.android.core.ui.IdResourceIds

class ActionItemDelegate(
        private val onClick: () -> Unit
) : GenericListAdapter<ClearItem>() {

    /**
     * Checks the entry at position in items rather than the item argument.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean  = items[position] is ClearItem

    override fun onBindViewHolder(item: ClearItem, holder: GenericListAdapter.ViewHolder, payloads: List<Any>) {
        with(holder.view) {
            id = IdResourceIds.clearAction
            reset()
            setTitle(item.title)
            setSubtitle(item.description)
            setIcon(DrawableResourceIds.clearIcon)
            setOnClickListener(::onClickItem)
        }
    }

    private fun onClickItem(view: View) {
        onClick.invoke()
    }

}
