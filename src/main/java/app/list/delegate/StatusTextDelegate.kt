/*
 * Renders each TasksListItem.Header2 row with a SeparatorAdapter view. The same fixed text is set
 * on every bind, and the view holder comes from SeparatorAdapter.
 */
package app.list.delegate

import app.feed.ReportTexts
import app.ui.separator.SeparatorAdapter
import app.ui.separator.SeparatorAdapter.SeparatorViewHolder
import com.welleno.android.core.data.model.ui.base.DiffItem
import tasks.TasksListItem

/**
 * A Delegate to render a [TasksListItem.Header2] item
 */
class StatusTextDelegate : SeparatorAdapter<TasksListItem.Header2>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is TasksListItem.Header2

    override fun onBindViewHolder(
        item: TasksListItem.Header2,
        holder: SeparatorViewHolder,
        payloads: MutableList<Any>
    ) {
        // The item is never read, so every Header2 row shows this same text whatever data it
        // carries.
        holder.separator.setText(ReportTexts.M)
    }
}
