/*
 * Holds a group together with its list of diffable rows.
 */
package group.detail

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupItem

data class GroupDetailUiModel(
    val group: GroupItem,
    val items: List<DiffItem>
)
