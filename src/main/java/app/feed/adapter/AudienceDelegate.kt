/*
 * Renders Audience entries of the feed analytics list as a row with a title and a subtitle, and
 * turns a tap on the row into an AudienceClickEvent on the event bus. The adapter asks
 * isForViewType which delegate handles an item, then onCreateViewHolder inflates the row and
 * onBindViewHolder fills it.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.di.R
import app.feed.audience.AudienceClickEvent

import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class AudienceDelegate(private val rxEventBus: EventBus) :
    AbsListItemAdapterDelegate<FeedAnalyticsListItem, DiffItem, AudienceDelegate.AudienceViewHolder>() {
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is FeedAnalyticsListItem.Audience
    }

    override fun onBindViewHolder(item: FeedAnalyticsListItem, holder: AudienceViewHolder, payloads: List<Any>) {
        // The cast holds only because isForViewType admits nothing but Audience items; any other
        // subtype would throw ClassCastException here.
        val item = item as FeedAnalyticsListItem.Audience
        holder.title.setText(item.titleRes)
        holder.subtitle.setText(item.text)
        // The listener is replaced on every bind, so a recycled row posts the eventId of the item
        // it currently shows.
        holder.itemView.setOnClickListener { rxEventBus.post(AudienceClickEvent(item.eventId)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): AudienceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_feed_analytics_audience, parent, false)
        return AudienceViewHolder(view)
    }

    inner class AudienceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    }
}
