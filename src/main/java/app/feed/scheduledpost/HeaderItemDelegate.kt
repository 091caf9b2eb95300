/*
 * Delegate that renders ScheduledPostDetailListItem.Header rows as separators labelled with the
 * item's string resource.
 */
package app.feed.scheduledpost

import app.ui.separator.SeparatorAdapter
import app.util.itemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem

class HeaderItemDelegate : SeparatorAdapter<ScheduledPostDetailListItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int) =
        items[position] is ScheduledPostDetailListItem.Header

    override fun onBindViewHolder(item: ScheduledPostDetailListItem, holder: SeparatorAdapter.SeparatorViewHolder, payloads: List<Any>) {
        item as ScheduledPostDetailListItem.Header
        // titleRes is resolved through the holder's context, so the text follows that context's
        // configuration before reaching the separator.
        holder.separator.setText(holder.itemContext.getString(item.titleRes))
    }
}
