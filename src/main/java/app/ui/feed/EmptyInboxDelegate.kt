/*
 * Shows the InboxItem.Empty placeholder in a delegate-based list. It claims only positions holding
 * InboxItem.Empty and inflates a static layout that needs no binding.
 */
package app.ui.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.di.ResourceIds2
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem

class EmptyInboxDelegate : AbsListItemAdapterDelegate<InboxItem.Empty, DiffItem, EmptyInboxDelegate.EmptyViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, i: Int): Boolean {
        // Tests items[i], so in a list that mixes DiffItem types only the Empty entries are routed
        // to this delegate.
        return items[i] is InboxItem.Empty
    }

    override fun onBindViewHolder(item: InboxItem.Empty, holder: EmptyViewHolder, payloads: List<Any>) {
        //No-op -- Static item with no data
    }

    override fun onCreateViewHolder(parent: ViewGroup): EmptyViewHolder {
        // Passing parent with attachToRoot false takes layout params from the RecyclerView but
        // leaves attaching the view to it.
        val view = LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.inboxEmptyItem, parent, false)
        return EmptyViewHolder(view)
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
