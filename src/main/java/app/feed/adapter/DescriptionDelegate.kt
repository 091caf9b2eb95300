/*
 * Renders Description entries as a row with a title and a body text, both given as string resource
 * ids on the item.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.di.R

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DescriptionDelegate : AbsListItemAdapterDelegate<FeedAnalyticsListItem, DiffItem, DescriptionDelegate.DescriptionViewHolder>() {
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is FeedAnalyticsListItem.Description
    }

    override fun onBindViewHolder(item: FeedAnalyticsListItem, holder: DescriptionViewHolder, payloads: List<Any>) {
        // The cast relies on isForViewType admitting only Description items; any other subtype
        // would throw ClassCastException.
        val item = item as FeedAnalyticsListItem.Description
        holder.title.setText(item.titleRes)
        holder.subtitle.setText(item.textRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup): DescriptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_feed_analytics_description, parent, false)
        return DescriptionViewHolder(view)
    }

    inner class DescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        /**
         * The field is named subtitle but reads the layout's description id, so the layout must
         * keep that id for this lookup to succeed.
         */
        val subtitle: TextView = itemView.findViewById(R.id.description)
    }
}
