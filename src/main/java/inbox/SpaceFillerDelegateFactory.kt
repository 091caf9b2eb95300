/*
 * Adapter delegate for the inbox list. The adapter asks isForViewType about each row. Rows holding
 * an InboxItem.Header are created here from the item_inbox_header layout and then bound by setting
 * the title text and the divider's visibility.
 */
package inbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import extensions.setVisible
import ui.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Binds the section header rows (InboxItem.Header) that InboxPresenter puts before the important
 * and the other conversations; the divider shows only when the header asks for it.
 */
class SpaceFillerDelegateFactory : AbsListItemAdapterDelegate<InboxItem.Header, DiffItem, SpaceFillerDelegateFactory.HeaderViewHolder>() {

    /**
     * Only header rows are claimed, so every other DiffItem is left to the adapter's other
     * delegates.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is InboxItem.Header

    /**
     * Payloads are ignored, so a partial change still sets both the title and the divider.
     */
    override fun onBindViewHolder(item: InboxItem.Header, holder: HeaderViewHolder, payloads: List<Any>) {
        holder.title.setText(item.headerStringRes)
        holder.divider.setVisible(item.showDivider)
    }

    override fun onCreateViewHolder(parent: ViewGroup): HeaderViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_inbox_header, parent, false)
        return HeaderViewHolder(view)
    }

    /**
     * The two views are looked up once per holder, so binding does not search the view tree again.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.header_title)
        val divider: View = itemView.findViewById(R.id.header_divider)
    }
}
