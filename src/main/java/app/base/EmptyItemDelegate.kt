/*
 * Renders InboxItem.Empty rows in an adapter-delegates list by inflating item_inbox_empty. Binding
 * does nothing, since the row carries no data from the item.
 */
package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EmptyItemDelegate : AbsListItemAdapterDelegate<InboxItem.Empty, DiffItem, EmptyItemDelegate.EmptyViewHolder>() {

    /**
     * Matches by the item at position in items, so only InboxItem.Empty entries reach this
     * delegate's create and bind methods.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is InboxItem.Empty
    }

    override fun onCreateViewHolder(parent: ViewGroup): EmptyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_inbox_empty, parent, false)
        return EmptyViewHolder(view)
    }

    override fun onBindViewHolder(item: InboxItem.Empty, holder: EmptyViewHolder, payloads: List<Any>) {
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
