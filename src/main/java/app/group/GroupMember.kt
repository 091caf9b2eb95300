/*
 * Holds one member of a group for display, built from either a user data resource or a recipient
 * item. Both single converters set the caller's group id and mark the member not dirty. The two
 * list converters map each element through them and return an empty list when the input, or the
 * resource's data, is null.
 */
package app.group

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.user.UserDataResource
import com.welleno.android.core.data.model.remote.user.model.RecipientItem
import com.welleno.android.core.data.model.ui.IdItem

/**
 * Every field has a default, so GroupMember() builds a member with a blank group id and id. id is
 * mutable and overrides the IdItem member.
 */
data class GroupMember(
    val groupId: String = "",
    override var id: String = "",
    val displayName: String? = null,
    val profilePhotoId: String? = null,
    val state: String? = null,
    val jobTitle: String? = null,
    val companyName: String? = null,
    val departmentId: String? = null,
    val departmentName: String? = null,
    val managerId: String? = null,
    val initials: String? = null,
    val isAdmin: Boolean? = false,
    val isDynamic: Boolean? = false,

    val isDirty: Boolean? = false

) : IdItem {

    companion object GroupMemberFactory {

        /**
         * User data gives no state or roles here, so state stays null and isAdmin and isDynamic
         * are forced to false. Each text field is passed through orNull() before it is stored.
         */
        fun fromUserData(userDataResource: UserDataResource, groupId: String): GroupMember {
            return GroupMember(
                groupId = groupId,
                id = userDataResource.id,
                displayName = userDataResource.displayName.orNull(),
                jobTitle = userDataResource.jobTitle.orNull(),
                companyName = userDataResource.companyName.orNull(),
                profilePhotoId = userDataResource.profilePhotoId.orNull(),
                initials = userDataResource.initials.orNull(),
                departmentId = userDataResource.departmentId.orNull(),
                departmentName = userDataResource.departmentName.orNull(),
                managerId = userDataResource.managerId.orNull(),
                isAdmin = false,
                isDynamic = false,

                isDirty = false
            )
        }

        /**
         * Unlike fromUserData, this copies state, isAdmin and isDynamic from the recipient as they
         * are.
         */
        fun fromRecipient(recipientItem: RecipientItem, groupId: String): GroupMember {
            return GroupMember(
                groupId = groupId,
                id = recipientItem.id,
                displayName = recipientItem.displayName,
                profilePhotoId = recipientItem.profilePhotoId,
                state = recipientItem.state,
                jobTitle = recipientItem.jobTitle,
                companyName = recipientItem.companyName,
                departmentId = recipientItem.departmentId,
                departmentName = recipientItem.departmentName,
                managerId = recipientItem.managerId,
                initials = recipientItem.initials,
                isAdmin = recipientItem.isAdmin,
                isDynamic = recipientItem.isDynamic,

                isDirty = false
            )
        }

        /**
         * Reads the list from the resource's data; a null resource or null data gives an empty
         * list.
         */
        fun fromRecipientList(resource: ApiResource<List<RecipientItem>>?, groupId: String): List<GroupMember> {
            return resource?.data?.map { recipientItem ->
                fromRecipient(recipientItem, groupId)
            }.orEmpty()
        }

        /**
         * Takes a plain list rather than an ApiResource; null input gives an empty list.
         */
        fun fromUserDataList(list: List<UserDataResource>?, groupId: String): List<GroupMember> {
            return list?.map { userDataResource ->
                fromUserData(userDataResource, groupId)
            }.orEmpty()
        }

    }
}
