package conversation

import androidx.room.Entity
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.user.model.RecipientItem

/**
 * A stored row of the conversation_users table: a user taking part in a conversation. isDirty
 * marks rows a sync has not seen again yet.
 */
@Entity(tableName = "conversation_users", primaryKeys = ["id", "conversationId"])
data class ConversationUser(
    val conversationId: String,
    val id: String,
    val displayName: String? = null,
    val profilePhotoId: String? = null,
    val jobTitle: String? = null,
    val companyName: String? = null,
    val departmentId: String? = null,
    val departmentName: String? = null,
    val managerId: String? = null,
    val initials: String? = null,
    val isAdmin: Boolean? = false,
    val state: String? = null,
    val isGroupAdmin: Boolean? = false,
    val isDirty: Boolean? = false
) {
    /** The user's id and name, as the members list reads them. */
    val userId: String get() = id
    val name: String? get() = displayName

    companion object {
        fun fromRecipient(recipientItem: RecipientItem, conversationId: String) = with(recipientItem) {
            ConversationUser(
                conversationId = conversationId,
                id = id,
                displayName = displayName,
                profilePhotoId = profilePhotoId,
                jobTitle = jobTitle,
                companyName = companyName,
                departmentId = departmentId,
                departmentName = departmentName,
                managerId = managerId,
                initials = initials,
                isAdmin = isAdmin,
                state = state
            )
        }

        /**
         * Null when the response carries no data.
         */
        fun fromResource(resource: ApiResource<List<RecipientItem>>, conversationId: String): List<ConversationUser>? =
            resource.data?.map { fromRecipient(it, conversationId) }
    }
}
