/*
 * Binds an empty-state view to each TasksListItem.Separator row, showing a fixed icon, title and
 * subtitle with compact mode and card styling turned off. No view holder is created here, so the
 * holder comes from EmptyStateAdapter.
 */
package app.list.delegate

import app.feed.BadgeStyle
import app.feed.ReportTexts
import com.welleno.android.core.data.model.ui.base.DiffItem
import tasks.TasksListItem
import ui.adapters.EmptyStateAdapter
import ui.adapters.EmptyStateAdapter.EmptyStateViewHolder

/**
 * Empty text when there is no data
 */
class EmptyStateDelegate : EmptyStateAdapter<TasksListItem.Separator>() {

    /**
     * Only the item's type decides the match; the list and position are ignored.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is TasksListItem.Separator

    override fun onBindViewHolder(
        item: TasksListItem.Separator,
        holder: EmptyStateViewHolder,
        payloads: MutableList<Any>
    ) {
        // All five properties are set on every bind, so a recycled holder shows no leftover values
        // for them.
        with(holder.emptyState) {
            showIcon(BadgeStyle.o)
            setTitle(ReportTexts.h0)
            setSubtitle(ReportTexts.m)
            setCompactMode(false)
            applyCardStyle(false)
        }
    }
}
