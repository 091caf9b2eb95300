/*
 * Delegate that shows a ScheduledPostDetailListItem.SendOn row stating when the post goes out, and
 * turns a tap into a Reschedule action for that event and schedule.
 */
package app.feed.scheduledpost

import app.list.items.GenericListAdapter
import app.di.StringIds
import app.util.formatTimeLowercase
import app.util.formatTimeOnlyOrEmpty
import app.util.itemContext
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem

class SendOnItemDelegate(
    private val onClick: (ScheduledPostDetailButtonAction) -> Unit
) : GenericListAdapter<ScheduledPostDetailListItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int) =
        items[position] is ScheduledPostDetailListItem.SendOn

    override fun onBindViewHolder(item: ScheduledPostDetailListItem, holder: GenericListAdapter.ViewHolder, payloads: List<Any>) {
        item as ScheduledPostDetailListItem.SendOn
        holder.view.setTitle(StringIds.sendOnTitle)

        // sendAt is converted once and formatted two ways; sendOnDateTime receives the time-only
        // text as its first argument and the full lowercase form as its second.
        val time = DateTimeConverter.fromTimestamp(item.schedule.sendAt)
        val timeOnly = time.formatTimeOnlyOrEmpty()
        val fullDate = time.formatTimeLowercase(holder.itemContext)

        val targetingText = holder.itemContext.getString(StringIds.sendOnDateTime, timeOnly, fullDate)
        holder.view.setSubtitle(targetingText)
        // requestLayout follows the subtitle and icon changes so the row is measured again for its
        // new content.
        holder.view.showRightIcon()
        holder.view.requestLayout()

        // The Reschedule action is built at tap time from the bound item's eventId and schedule,
        // so a recycled row reports its current item.
        holder.view.setOnClickListener {
            onClick(
                ScheduledPostDetailButtonAction.Reschedule(
                    item.eventId,
                    item.schedule
                )
            )
        }
    }
}
