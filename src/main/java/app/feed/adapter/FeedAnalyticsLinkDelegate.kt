/*
 * Displays FeedAnalyticsListItem.LinkAnalyticText rows in a RecyclerView through an adapter
 * delegate. isForViewType claims the positions that hold that subtype. onCreateViewHolder inflates
 * the link layout and caches its three views in LinkHolder. onBindViewHolder sets the title,
 * formats the subtitle from a resource with two counts, and shows the icon only when an icon
 * resource exists.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.Layouts
import app.di.ResourceIds
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import androidx.core.content.ContextCompat
import extensions.setVisible

class FeedAnalyticsLinkDelegate : AbsListItemAdapterDelegate<FeedAnalyticsListItem, DiffItem, FeedAnalyticsLinkDelegate.LinkHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
            items[position] is FeedAnalyticsListItem.LinkAnalyticText

    override fun onBindViewHolder(item: FeedAnalyticsListItem, holder: LinkHolder, payloads: List<Any>) {
        // The cast relies on isForViewType routing only LinkAnalyticText items here; any other
        // FeedAnalyticsListItem subtype would throw ClassCastException.
        item as FeedAnalyticsListItem.LinkAnalyticText

        holder.title.setText(item.titleString)

        with(holder.getItemContext()) {
            // subtitleFirstCount and subtitleSecondCount fill the format arguments of the
            // subtitleString resource in that order.
            val subtitleString = getString(item.subtitleString, item.subtitleFirstCount, item.subtitleSecondCount)
            holder.subtitle.text = subtitleString
        }

        // also runs before the null-safe let, so visibility is set in both cases: a null iconRes
        // hides the icon and skips loading, while a non-null one shows it and loads the drawable
        // untinted.
        item.iconRes
                .also { holder.icon.setVisible(it != null) }
                ?.let {
                    val drawable = with(holder.getItemContext()) {
                        ContextCompat.getDrawable(this, it)
                    }
                    holder.icon.setImageDrawable(drawable)
                }
    }

    override fun onCreateViewHolder(parent: ViewGroup): LinkHolder =
            LayoutInflater.from(parent.context).inflate(Layouts.feed_analytics_link, parent, false).let(::LinkHolder)

    /**
     * Each view is looked up once per holder, so rebinding a recycled row does no further
     * findViewById calls.
     */
    class LinkHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(ResourceIds.title)
        val subtitle: TextView = itemView.findViewById(ResourceIds.subtitle)
        val icon: ImageView = itemView.findViewById(ResourceIds.icon)
    }
}
