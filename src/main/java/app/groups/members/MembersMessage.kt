package app.groups.members

import com.welleno.android.core.data.model.ui.base.DiffItem
import groups.GroupView

/** The group's members list: its rows, and the results of an admin's changes. */
interface MembersMessage : GroupView {
    fun showMembers(items: List<DiffItem>)

    fun showLoading(loading: Boolean)

    fun onAdminStatusUpdated()

    fun onMemberRemoved()

    fun onMemberRemoveError(error: Throwable)
}
