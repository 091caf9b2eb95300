/*
 * Snapshot of the tasks screen: mixed diffable rows plus a task count.
 */
package tasks

import com.welleno.android.core.data.model.ui.base.DiffItem

data class TasksUiModel(
        val items: List<DiffItem>,
        val taskCount: Int
)
