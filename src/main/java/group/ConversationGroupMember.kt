package group

import androidx.room.Entity
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.user.model.RecipientItem

/**
 * A stored row of the conversation_group_members table: a member of a group taking part in a
 * conversation. isDirty marks rows a sync has not seen again yet.
 */
@Entity(tableName = "conversation_group_members", primaryKeys = ["id", "groupId", "conversationId"])
data class ConversationGroupMember(
    val groupId: String,
    val conversationId: String,
    val id: String,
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
    val isDirty: Boolean? = false
) {
    /** The member as the members list reads it: ids, name, job title, picture, admin and active. */
    val userId: String get() = id
    val name: String? get() = displayName
    val title: String? get() = jobTitle
    val profilePictureUrl: String? get() = profilePhotoId
    val admin: Boolean? get() = isAdmin
    val active: Boolean get() = state != "archived"

    companion object {
        fun fromRecipient(recipientItem: RecipientItem, groupId: String, conversationId: String) = with(recipientItem) {
            ConversationGroupMember(
                groupId = groupId,
                conversationId = conversationId,
                id = id,
                displayName = displayName,
                profilePhotoId = profilePhotoId,
                state = state,
                jobTitle = jobTitle,
                companyName = companyName,
                departmentId = departmentId,
                departmentName = departmentName,
                managerId = managerId,
                initials = initials,
                isAdmin = isAdmin
            )
        }

        /**
         * Null when the response carries no data.
         */
        fun fromResource(resource: ApiResource<List<RecipientItem>>, groupId: String, conversationId: String): List<ConversationGroupMember>? =
            resource.data?.map { fromRecipient(it, groupId, conversationId) }
    }
}
