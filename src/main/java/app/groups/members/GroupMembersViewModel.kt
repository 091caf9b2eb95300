/*
 * Builds the group member list adapter and exposes the relays that carry option taps and row taps
 * out of GroupMemberAdapter. The current user ID is read from DataManager once, during
 * construction, and the group arrives later through setGroup.
 */
package app.groups.members

import app.groups.members.model.MemberOption
import app.ui.list.DiffItemAdapter
import app.ui.separator.SeparatorDelegate
import app.util.rx.Relay
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem

class GroupMembersViewModel(dataManager: DataManager) : DiffItemAdapter() {

    val optionActions: Relay<MemberOption> = Relay.create()
    val memberClicks: Relay<GroupMemberItem> = Relay.create()

    private val currentUserIdLazy = lazy { loadCurrentUserId(dataManager = dataManager) }
    /**
     * Calling getCurrentUserId here forces the lazy during construction, so currentUserIdLazy must
     * stay declared above this line or it is still null when read.
     */
    private var adapter = GroupMemberAdapter(null, getCurrentUserId(), optionActions, memberClicks)

    private fun loadCurrentUserId(dataManager: DataManager): String {
        return dataManager.currentUserId
    }

    fun showOptions() {
        delegatesManager.addDelegate(GroupMemberAdapter.viewType, true, adapter)
            .addDelegate(SeparatorDelegate.typeId, true, SeparatorDelegate(null))
    }

    private fun getCurrentUserId(): String {
        return currentUserIdLazy.value
    }

    /**
     * Only stores the group; no notify call is made, so rows already on screen keep their icons
     * until rebound.
     */
    fun setGroup(groupItem: GroupItem) {
        adapter.setGroup(groupItem)
    }
}
