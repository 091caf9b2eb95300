/*
 * List rows for a diffing adapter.
 */
package app.uistate

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.tasks.TaskUiState

sealed class DiffListItem : DiffItem {
    /**
     * Equal Tasks states share an id and hash, because a data class's hashCode is derived from its
     * property.
     */
    override fun diffId(): Long = hashCode().toLong()
    override fun diffHash(): Int = hashCode()
    data class Tasks(val tasksUiState: TaskUiState) : DiffListItem()
    object Divider : DiffListItem()
    object Placeholder : DiffListItem()
}
