/*
 * Renders Bar entries as a row with a title, a percentage label and a horizontal bar. The bar's
 * width is recomputed from the item's percent on every bind.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.di.R
import app.util.itemContext

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BarDelegate : AbsListItemAdapterDelegate<FeedAnalyticsListItem, DiffItem, BarDelegate.BarViewHolder>() {
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is FeedAnalyticsListItem.Bar
    }

    override fun onBindViewHolder(item: FeedAnalyticsListItem, holder: BarViewHolder, payloads: List<Any>) {
        // As in the sibling delegates, the cast relies on isForViewType admitting only Bar items.
        val item = item as FeedAnalyticsListItem.Bar
        holder.title.setText(item.titleRes)
        holder.subtitle.setText("${item.percent}%")

        // Scales the progress_bar_width dimension by percent divided by 100, so 100 percent gives
        // the full dimension.
        val width = item.percent / 100 * holder.itemContext.resources.getDimensionPixelSize(R.dimen.progress_bar_width)

        // The existing params are changed in place and then reassigned, because assigning
        // layoutParams is what makes the view request a new layout. toInt drops any fractional
        // pixel.
        holder.bar.layoutParams = holder.bar.layoutParams.apply { this.width = width.toInt() }
    }

    override fun onCreateViewHolder(parent: ViewGroup): BarViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_feed_analytics_bar, parent, false)
        return BarViewHolder(view)
    }

    inner class BarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        val bar: View = itemView.findViewById(R.id.bar)
    }
}
