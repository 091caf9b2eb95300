/*
 * List rows for a group detail screen, each giving a diff identity and a content hash. MembersItem
 * keys on the group id, so its row keeps its identity when members change while its hash changes.
 * TitleItem keys on its class, so every title row shares one identity. The objects fall back to
 * their own hashCode.
 */
package group.detail

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem

sealed class DetailItem : DiffItem {

    object EmptyItem : DetailItem()

    object MembersLoading : DetailItem()

    data class MembersItem(
        val group: GroupItem,
        val members: List<GroupMemberItem>
    ) : DetailItem() {
        override fun diffId(): Long = "members-${group.id}".hashCode().toLong()

        override fun diffHash(): Int = hashCode()
    }

    data class TitleItem(
        val isLoading: Boolean,
        val title: String?,
        val description: String?
    ) : DetailItem() {
        override fun diffId(): Long = TitleItem::class.java.hashCode().toLong()

        override fun diffHash(): Int = hashCode()
    }

    override fun diffHash(): Int = hashCode()

    override fun diffId(): Long = hashCode().toLong()

}
