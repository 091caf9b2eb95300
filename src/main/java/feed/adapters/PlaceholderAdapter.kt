/*
 * Shows the empty-feed placeholder for FeedListItem.EmptyItem entries. The title and tinted icon
 * are set once, when the holder is created, because they do not depend on the item. As a result,
 * binding changes nothing and every holder of this type shows the same content. Views are found by
 * id once per holder.
 */
package feed.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import extensions.setImageResourceTinted
import feed.items.FeedListItem

class PlaceholderAdapter :
    AbsListItemAdapterDelegate<FeedListItem, DiffItem, PlaceholderAdapter.PlaceholderViewHolder>() {
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) =
        item is FeedListItem.EmptyItem

    override fun onBindViewHolder(
        item: FeedListItem,
        holder: PlaceholderViewHolder,
        payloads: MutableList<Any>
    ) {
        val placeholder = item as FeedListItem.EmptyItem
    }

    /**
     * Static content goes here rather than in bind; recycling keeps it because bind never
     * overwrites it.
     */
    override fun onCreateViewHolder(parent: ViewGroup): PlaceholderViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_placeholder, parent, false)
        val placeholderViewHolder =
            PlaceholderViewHolder(view)
        placeholderViewHolder.title.setText(R.string.placeholder_title)
        placeholderViewHolder.iconView.setImageResourceTinted(R.drawable.ic_placeholder)
        return placeholderViewHolder
    }

    /**
     * Each id must exist in item_placeholder, because the non-null property types make a missing
     * view fail when the holder is constructed.
     */
    inner class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.titleText)
        val subtitleView: TextView = itemView.findViewById(R.id.subtitleText)
        val iconView: ImageView = itemView.findViewById(R.id.iconImage)
    }
}
