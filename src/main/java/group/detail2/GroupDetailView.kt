package group.detail2

import com.welleno.android.core.data.model.ui.groups.GroupItem

/** The group's settings page as its presenter drives it: the group, a saved update and an error. */
interface GroupDetailView {

    fun showGroup(group: GroupItem)

    fun showError(throwable: Throwable)

    fun onGroupUpdated()
}
