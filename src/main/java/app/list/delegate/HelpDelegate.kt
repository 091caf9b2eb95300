/*
 * Renders the TasksListItem.Footer2 row as a help entry with a fixed tinted icon, title and
 * subtitle. Tapping it calls onClickHelp.
 */
package app.list.delegate

import app.feed.BadgeStyle
import app.feed.ColorRes
import app.feed.ReportTexts
import app.list.items.GenericListAdapter
import app.list.items.GenericListAdapter.ViewHolder
import com.welleno.android.core.data.model.ui.base.DiffItem
import tasks.TasksListItem

/**
 * A Delegate to render the help item
 */
class HelpDelegate(
    private val onClickHelp: () -> Unit
) : GenericListAdapter<TasksListItem>() {

    /**
     * The delegate is typed to all of TasksListItem, so bind takes that wider type, while this
     * check limits it to Footer2.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is TasksListItem.Footer2

    override fun onBindViewHolder(
        item: TasksListItem,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        with(holder.view) {
            setIcon(BadgeStyle.h, ColorRes.g)
            setTitle(ReportTexts.S)
            setSubtitle(ReportTexts.D)
            // Multiline is set so the subtitle can wrap onto more than one line.
            setMultiline(true)
            setOnClickListener { onClickHelp() }
        }
    }
}
