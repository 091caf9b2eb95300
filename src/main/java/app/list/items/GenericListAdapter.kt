/*
 * Base delegate for rows drawn in the shared list-item view. Every subclass inflates the same
 * LinkItemDelegate binding and reaches genericItem through ViewHolder, so subclasses only have to
 * match items and bind them.
 */
package app.list.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.LinkItemDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.GenericListItemView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

@Fe.e_2
abstract class GenericListAdapter<Item : DiffItem> : AbsListItemAdapterDelegate<Item, DiffItem, GenericListAdapter.ViewHolder>() {
    class ViewHolder(binding: LinkItemDelegate) : RecyclerView.ViewHolder(binding.root) {
        val view: GenericListItemView = binding.genericItem
    }

    /**
     * Passes false so the root is not attached to parent, because RecyclerView attaches holder
     * views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(LinkItemDelegate.inflate(LayoutInflater.from(parent.context), parent, false))
}
