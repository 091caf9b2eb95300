/*
 * Renders Header entries as a separator row. It reuses the view holder and layout of
 * SeparatorAdapter and only sets the separator text.
 */
package app.feed.adapter

import app.ui.separator.SeparatorAdapter
import app.util.itemContext

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem

class HeaderDelegate : SeparatorAdapter<FeedAnalyticsListItem>() {
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is FeedAnalyticsListItem.Header
    }

    override fun onBindViewHolder(item: FeedAnalyticsListItem, holder: SeparatorViewHolder, payloads: List<Any>) {
        val item = item as FeedAnalyticsListItem.Header
        // The title resource is resolved through the row's context before it reaches the
        // separator.
        holder.separator.setText(holder.itemContext.getString(item.titleRes))
    }
}
