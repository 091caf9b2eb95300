package app.conversation

import androidx.room.Entity
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationContentResource
import com.welleno.android.core.data.model.remote.conversation.ConversationMedia

/**
 * A stored row of the conversation_contents table: one media item or document shared in a
 * conversation. isDirty marks rows a sync has not seen again yet.
 */
@Entity(tableName = "conversation_contents", primaryKeys = ["id", "conversationId"])
data class ConversationContent(
    val id: String,
    val conversationId: String,
    val attachmentType: String? = null,
    val userId: String? = null,
    val userDisplayName: String? = null,
    val appIdentity: String? = null,
    val messageId: String? = null,
    val createdAt: String? = null,
    val fileName: String? = null,
    val extension: String? = null,
    val fileSize: Long? = null,
    val mimeType: String? = null,
    val width: String? = null,
    val height: String? = null,
    val isDirty: Boolean = false
) {
    companion object {
        /**
         * Media first, then documents; a list the server left out counts as empty.
         */
        fun from(apiResource: ApiResource<ConversationContentResource>): List<ConversationContent> =
            (apiResource.data.media.orEmpty() + apiResource.data.documents.orEmpty()).map { from(it) }

        fun from(media: ConversationMedia) = with(media.attachment) {
            ConversationContent(
                id = id,
                conversationId = media.conversationId,
                attachmentType = attachmentType,
                userId = media.user?.id,
                userDisplayName = media.user?.displayName,
                appIdentity = media.appIdentity,
                messageId = media.messageId,
                createdAt = media.createdAt,
                fileName = fileName,
                extension = extension,
                fileSize = fileSize,
                mimeType = mimeType,
                width = width,
                height = height
            )
        }
    }
}
