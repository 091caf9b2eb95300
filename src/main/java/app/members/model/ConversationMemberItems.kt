/*
 * Keeps member rows in one set sorted by type: 0, 3 and 4 carry no element, 1 is the first group,
 * 2 its members, 5 users. Callers read rows by index in that order and cast them by type.
 * addGroupMembers and replaceUsers each swap out their whole type, and collapsing the group drops
 * type 2. currentUserId must be set before either add runs.
 */
package app.members.model

import conversation.ConversationUser
import group.ConversationGroup
import group.ConversationGroupMember
import java.util.SortedSet

class ConversationMemberItems(
    private val items: SortedSet<ConversationMemberItem<NamedItem>> = sortedSetOf(),
    private val permission: Permission = Permission(),
    private var isGroup: Boolean = true,
) {
    /**
     * Set only when addGroups gets a non-empty list while isGroup is true; reading it earlier
     * throws.
     */
    lateinit var groupId: String
    lateinit var currentUserId: String
    val size: Int
        get() = items.size

    fun addGroups(groups: List<ConversationGroup>) {
        if (groups.isEmpty() || !isGroup) {
            return
        }

        items.add(ConversationMemberItem(type = 0))
        // Only the first group is kept, starting collapsed.
        items.add(
            groups[0].let {
                ConversationMemberItem<NamedItem>(GroupItem(it, false, it.name, it.id), 1)
            },
        )

        groupId = groups[0].id
    }

    fun addGroupMembers(groupMembers: List<ConversationGroupMember>) {
        // An empty list keeps the current member rows instead of clearing them.
        if (groupMembers.isEmpty()) {
            return
        }

        removeGroupMembers()

        items.addAll(
            groupMembers.map {
                ConversationMemberItem<NamedItem>(
                    MembersItem(
                        it,
                        permission,
                        it.id == currentUserId,
                        it.name,
                        it.id,
                    ),
                    2,
                )
            },
        )
    }

    private fun removeGroupMembers() {
        items.removeAll {
            isGroupMember(it)
        }
    }

    fun replaceUsers(users: List<ConversationUser>) {
        if (isGroup) {
            // Element-less rows of one type compare equal, so calling this again keeps one type-3
            // and one type-4 row.
            items.add(ConversationMemberItem(type = 3))
            items.add(ConversationMemberItem(type = 4))
        }

        items.removeAll {
            isUserMember(it)
        }

        items.addAll(
            users.map {
                ConversationMemberItem<NamedItem>(
                    MembersItem(
                        it,
                        permission,
                        it.id == currentUserId,
                        it.name,
                        it.id,
                    ),
                    5,
                )
            },
        )
    }

    fun hasFewerOfType(type: Int, amount: Int): Boolean {
        val count = items.count { it.type == type }
        // True when the count of this type minus amount is below the count of all other rows: with
        // 10 rows, 6 of type 5 and amount 3, 3 < 4 gives true.
        return count - amount < items.size - count
    }

    fun isTypeAt(index: Int, type: Int): Boolean {
        // Index follows sorted order; elementAt walks the set, so each lookup is linear.
        return items.elementAt(index).type == type
    }

    fun getGroupItem(index: Int): GroupItem {
        // The cast fails unless the row at index is of type 1; getMembersItem likewise expects
        // type 2 or 5.
        return items.elementAt(index).element as GroupItem
    }

    fun getMembersItem(index: Int): MembersItem<*> {
        return items.elementAt(index).element as MembersItem<*>
    }

    fun getPermission(): Permission {
        return permission
    }

    fun isGroupExpanded(): Boolean {
        return (items.firstOrNull {
            it.type == 1
        }?.element as GroupItem?)?.expanded ?: false
    }

    fun toggleGroupExpanded() {
        items.firstOrNull {
            it.type == 1
        }?.run {
            // Flipping expanded leaves the set order intact because compareTo ignores it;
            // expanding only flips the flag, and member rows return through addGroupMembers.
            with(element as GroupItem) {
                expanded = !expanded

                if (!expanded) {
                    removeGroupMembers()
                }
            }
        }
    }

    fun setGroup(group: Boolean) {
        this.isGroup = group
    }

    private fun isGroupMember(it: ConversationMemberItem<NamedItem>) = it.type == 2

    private fun isUserMember(it: ConversationMemberItem<NamedItem>) = it.type == 5

    override fun toString(): String {
        return "ConversationMemberItems(items=$items, permission=$permission, isGroup=$isGroup)"
    }

    /**
     * groupId and currentUserId take no part in equality or hashCode.
     */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + permission.hashCode()
        result = 31 * result + isGroup.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationMemberItems) return false

        if (items != other.items) return false
        if (permission != other.permission) return false
        if (isGroup != other.isGroup) return false

        return true
    }
}
