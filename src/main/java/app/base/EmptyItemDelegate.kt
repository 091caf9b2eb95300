package app.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import adapters.AdapterDelegate

class EmptyItemDelegate : AdapterDelegate<InboxItem.Empty, DiffItem, EmptyItemDelegate.EmptyViewHolder>() {

    override fun isForItem(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is InboxItem.Empty
    }

    override fun createViewHolder(parent: ViewGroup): EmptyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_inbox_empty, parent, false)
        return EmptyViewHolder(view)
    }

    override fun bindViewHolder(item: InboxItem.Empty, holder: EmptyViewHolder, payloads: List<Any>) {
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
