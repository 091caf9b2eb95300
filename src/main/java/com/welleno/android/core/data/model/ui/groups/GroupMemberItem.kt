/*
 * Converts an API resource of recipients into mutable member rows tied to one group, which a
 * diffing list identifies by member id and compares by the hash of every constructor property.
 * Conversion always sets isDirty to false and leaves isUser unset, and isActive checks the state
 * string against a fixed constant.
 */
package com.welleno.android.core.data.model.ui.groups

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.user.model.RecipientItem
import com.welleno.android.core.data.model.ui.base.DiffItem

data class GroupMemberItem(
    var groupId: String,
    var id: String,
    var displayName: String? = null,
    var profilePhotoId: String? = null,
    var state: String? = null,
    var jobTitle: String? = null,
    var companyName: String? = null,
    var departmentId: String? = null,
    var departmentName: String? = null,
    var managerId: String? = null,
    var initials: String? = null,
    var isAdmin: Boolean? = null,
    var isDynamic: Boolean? = null,
    var isDirty: Boolean? = null,
    var isUser: Boolean? = null
) : DiffItem {
    constructor(defaultGroupId: String, defaultId: String) : this(groupId = defaultGroupId, id = defaultId)

    constructor() : this(groupId = "", id = "")

    override fun diffId(): Long {
        // Only id is hashed, so the same member in two groups gets the same diff id, and a 32-bit
        // String hash widened to Long can collide for different ids.
        return id.hashCode().toLong()
    }

    override fun diffHash(): Int {
        // The data-class hash covers every constructor property, including isDirty, so changing
        // any of these vars reports the row's content as changed.
        return hashCode()
    }

    /**
     * A null state yields false.
     */
    fun isActive() = STATE_ACTIVE == state

    companion object {
        @JvmStatic
        fun from(resource: ApiResource<List<RecipientItem>>?, groupId: String): List<GroupMemberItem> {
            // A null resource or null data yields an empty list, never null.
            return resource?.data?.map { from(it, groupId) } ?: emptyList()
        }

        fun from(recipientItem: RecipientItem, groupId: String): GroupMemberItem = with(recipientItem) {
            GroupMemberItem(
                groupId = groupId,
                id = id,
                displayName = displayName,
                companyName = companyName,
                jobTitle = jobTitle,
                profilePhotoId = profilePhotoId,
                departmentName = departmentName,
                departmentId = departmentId,
                managerId = managerId,
                state = state,
                initials = initials,
                isDynamic = isDynamic,
                isAdmin = isAdmin,
                isDirty = false
            )
        }

        const val STATE_ACTIVE = "active"
    }
}
