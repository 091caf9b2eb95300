/*
 * Binds the month separator rows: it claims FeedListItem.MonthSeparatorItem entries, writes the
 * formatted date into the separator view inherited from SeparatorAdapter, and then calls update().
 */
package feed.adapters

import app.ui.separator.SeparatorAdapter
import app.util.formatDateOnlyOrEmpty
import com.welleno.android.core.data.model.ui.base.DiffItem
import feed.items.FeedListItem

class ContentSummaryAdapter :
SeparatorAdapter<FeedListItem>() {

    override fun isForViewType(
        item: DiffItem,
        items: MutableList<DiffItem>,
        position: Int
    ): Boolean {
        return item is FeedListItem.MonthSeparatorItem
    }

    override fun onBindViewHolder(
        item: FeedListItem,
        holder: SeparatorViewHolder,
        payloads: MutableList<Any>
    ) {
        val feedListItem = item as FeedListItem.MonthSeparatorItem
        holder.separator.setText(formatDateOnlyOrEmpty(feedListItem.date))
        // update() runs after setText so that the separator acts on the new text.
        holder.separator.update()
    }
}
