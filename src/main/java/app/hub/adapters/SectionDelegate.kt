/*
 * Adapter delegate that shows HubItem.Section entries as a ListSeparator heading inflated from the
 * hub section layout. The holder looks up the separator once, and each bind sets its text from the
 * section.
 */
package app.hub.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds
import app.di.ResourceIds2
import app.di.ResourceIds3
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.HubItem
import com.welleno.android.core.ui.ListSeparator

class SectionDelegate :
        AbsListItemAdapterDelegate<HubItem, DiffItem, SectionDelegate.SectionViewHolder>() {
    /**
     * As an inner class, each holder keeps a reference to the delegate instance that created it.
     */
    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val separator: ListSeparator = itemView.findViewById(ResourceIds.listSeparator)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SectionViewHolder =
        SectionViewHolder(
            LayoutInflater.from(parent.context).inflate(ResourceIds2.itemHubSection, parent, false)
        )

    override fun isForViewType(listItem: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        listItem is HubItem.Section

    override fun onBindViewHolder(item: HubItem, holder: SectionViewHolder, payloads: List<Any>) {
        // A null or empty name falls back to the defaultSectionName string resource, read through
        // the holder's item context; the cast relies on isForViewType admitting only Section
        // items.
        holder.separator.setText(
            (item as HubItem.Section).name?.takeIf { it.isNotEmpty() } ?: holder.getItemContext()
                .getString(ResourceIds3.defaultSectionName)
        )
    }
}
