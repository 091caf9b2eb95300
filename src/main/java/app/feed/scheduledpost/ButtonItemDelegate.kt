/*
 * Delegate that draws ScheduledPostDetailListItem.Button rows with a title and tinted icon, and
 * passes taps to onClick as the row's action.
 */
package app.feed.scheduledpost

import app.list.items.GenericListAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem

class ButtonItemDelegate(
    private val onClick: (ScheduledPostDetailButtonAction) -> Unit
) : GenericListAdapter<ScheduledPostDetailListItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int) =
        items[position] is ScheduledPostDetailListItem.Button

    override fun onBindViewHolder(item: ScheduledPostDetailListItem, holder: GenericListAdapter.ViewHolder, payloads: List<Any>) {
        // Relies on isForViewType matching only Button here; another subtype would throw
        // ClassCastException.
        item as ScheduledPostDetailListItem.Button

        holder.view.setTitle(item.titleRes)
        holder.view.setIcon(
            item.iconRes,
            tintOverride = item.iconTint
        )

        // Set on every bind, replacing a recycled row's listener, so a tap reports the current
        // item's action.
        holder.view.setOnClickListener {
            onClick(item.clickAction)
        }
    }
}
