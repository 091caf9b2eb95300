package group

import androidx.room.Entity
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationGroupResource

/**
 * A stored row of the conversation_groups table: a group taking part in a conversation. isDirty
 * marks rows a sync has not seen again yet.
 */
@Entity(tableName = "conversation_groups", primaryKeys = ["id", "conversationId"])
data class ConversationGroup(
    val conversationId: String,
    val id: String,
    val displayName: String? = null,
    val profilePhotoId: String? = null,
    val initials: String? = null,
    val isDirty: Boolean? = false
) {
    /** The group's name and picture, as the members list reads them. */
    val name: String? get() = displayName
    val imageUrl: String? get() = profilePhotoId

    companion object {
        /**
         * Null when the response carries no data.
         */
        fun fromResource(resource: ApiResource<List<ConversationGroupResource>>, conversationId: String): List<ConversationGroup>? =
            resource.data?.map { ConversationGroup(conversationId, it.id, it.displayName, it.profilePhotoId, it.initials) }
    }
}
