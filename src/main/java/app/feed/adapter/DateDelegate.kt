/*
 * Renders Date entries as a row with a title taken from a string resource and a subtitle holding
 * the item's date, formatted by DateFormats with the row's context.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.di.R
import app.util.DateFormats
import app.util.itemContext

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DateDelegate : AbsListItemAdapterDelegate<FeedAnalyticsListItem, DiffItem, DateDelegate.DateViewHolder>() {
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is FeedAnalyticsListItem.Date
    }

    override fun onBindViewHolder(item: FeedAnalyticsListItem, holder: DateViewHolder, payloads: List<Any>) {
        val item = item as FeedAnalyticsListItem.Date
        holder.title.setText(item.titleRes)
        // The text is formatted again on each bind, so a recycled row never keeps the previous
        // item's date.
        holder.subtitle.setText(DateFormats.formatDateTime(item.date, holder.itemContext))
    }

    override fun onCreateViewHolder(parent: ViewGroup): DateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_feed_analytics_date, parent, false)
        return DateViewHolder(view)
    }

    /**
     * Both views are looked up once when the holder is created, so binding does no view searches.
     */
    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    }
}
