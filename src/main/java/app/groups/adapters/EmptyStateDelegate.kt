/*
 * Renders the placeholder row of a list of DiffItem. isForViewType claims positions whose item is
 * Empty, and onCreateViewHolder inflates the empty-item layout and sets its icon. onBindViewHolder
 * then fills the title and subtitle from the item's string resource ids.
 */
package app.groups.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.Empty
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import directory.ui.IconResources
import directory.ui.LayoutIds
import directory.ui.ViewIds

internal class EmptyStateDelegate(
) : AdapterDelegate<List<DiffItem>>() {

    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean = items[position] is Empty

    override fun onBindViewHolder(
        items: List<DiffItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The casts hold because the adapter binds this delegate only at positions it claimed,
        // using holders it created.
        val empty = items[position] as Empty
        (holder as EmptyViewHolder).apply {
            title.setText(empty.titleRes)
            subtitle.setText(empty.subtitleRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EmptyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.emptyItem, parent, false)
        ).also {
            // The icon does not depend on the item, so it is set once per holder and stays through
            // recycling.
            it.icon.setImageDrawable(ContextCompat.getDrawable(parent.context, IconResources.emptyIcon))
        }

    internal inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The layout must contain these ids with these view types, or the cast throws when the
         * holder is built.
         */
        val title = itemView.findViewById(ViewIds.emptyTitle) as TextView
        val subtitle = itemView.findViewById(ViewIds.emptySubtitle) as TextView
        val icon = itemView.findViewById(ViewIds.emptyIcon) as ImageView
    }
}
