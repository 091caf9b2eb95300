/*
 * Matches ScheduledPostDetailListItem.Loading rows; with nothing else overridden, the view and its
 * binding are whatever DiffItemAdapter supplies.
 */
package app.feed.scheduledpost

import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem
import ui.adapters.DiffItemAdapter

class LoadingItemDelegate : DiffItemAdapter<ScheduledPostDetailListItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int) =
        items[position] is ScheduledPostDetailListItem.Loading
}
