/*
 * Gives the inbox list a fallback row type that takes up no space. It accepts every item, creates
 * a bare View with no layout, and hides that view on each bind.
 */
package app.inbox.delegates

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class HiddenItemDelegate : AbsListItemAdapterDelegate<InboxItem, DiffItem, HiddenItemDelegate.HiddenViewHolder>() {

    /**
     * Returns true for any item and position, so this delegate claims whatever reaches it.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean = true

    override fun onBindViewHolder(item: InboxItem, holder: HiddenViewHolder, payloads: List<Any>) {
        // Marked GONE on every bind, so the row takes up no space.
        holder.itemView.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup): HiddenViewHolder {
        val view = View(parent.context)
        return HiddenViewHolder(view)
    }

    inner class HiddenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
