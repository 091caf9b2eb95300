/*
 * Matches TasksListItem.Divider rows for a DiffItemAdapter. It overrides neither binding nor view
 * creation, so both come from the base class.
 */
package app.list.delegate

import com.welleno.android.core.data.model.ui.base.DiffItem
import tasks.TasksListItem
import ui.adapters.DiffItemAdapter

/**
 * A Delegate to render a [TasksListItem.Divider] item
 */
class HeaderDelegate : DiffItemAdapter<TasksListItem>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is TasksListItem.Divider
}
