/*
 * Holds the newest message of a conversation as a read-only value with field-by-field equality.
 * The Factory companion builds it from one of two sources. One is a remote LatestMessageResource,
 * whose timestamps are converted to DateTime and whose payload objects are turned into strings.
 * The other is a stored Message entity, whose dates are already DateTime. Both paths map the same
 * fourteen fields, so a value built from either source can be compared with equals against one
 * built from the other.
 */
package app.conversation

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.remote.conversation.LatestMessageResource
import com.welleno.android.core.data.model.ui.inbox.MessageType
import org.joda.time.DateTime

/**
 * The three flags default to false but stay nullable, because the factories pass every argument
 * explicitly and can therefore pass null.
 */
class LatestMessage(val conversationId: String? = null,
                    val id: String? = null,
                    val isMentioned: Boolean? = false,
                    val text: String? = null,
                    val additionalData: String? = null,
                    val quickReplies: String? = null,
                    val messageType: MessageType? = null,
                    val createdAt: DateTime? = null,
                    val updatedAt: DateTime? = null,
                    val userId: String? = null,
                    val appIdentityId: String? = null,
                    val isInUnreadCount: Boolean? = false,
                    val highlight: Highlight2? = null,
                    val isEdited: Boolean? = false)
{
    /**
     * Compares all fourteen fields in declaration order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestMessage) return false
        
        if (conversationId != other.conversationId) return false
        if (id != other.id) return false
        if (isMentioned != other.isMentioned) return false
        if (text != other.text) return false
        if (additionalData != other.additionalData) return false
        if (quickReplies != other.quickReplies) return false
        if (messageType != other.messageType) return false
        // Joda DateTime equality checks both the millisecond instant and the chronology, so the
        // same instant in two time zones counts as different here.
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (userId != other.userId) return false
        if (appIdentityId != other.appIdentityId) return false
        if (isInUnreadCount != other.isInUnreadCount) return false
        // The result depends on how Highlight2 defines equality.
        if (highlight != other.highlight) return false
        if (isEdited != other.isEdited) return false
        
        return true
    }
    
    /**
     * Combines the same fourteen fields that equals checks, each multiplied into the running total
     * by 31, with null counted as 0. For example, a message whose only non-null field is id with
     * hash h gives h·31^12, wrapping on Int overflow.
     */
    override fun hashCode(): Int
    {
        var result = conversationId?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (isMentioned?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (additionalData?.hashCode() ?: 0)
        result = 31 * result + (quickReplies?.hashCode() ?: 0)
        result = 31 * result + (messageType?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (appIdentityId?.hashCode() ?: 0)
        result = 31 * result + (isInUnreadCount?.hashCode() ?: 0)
        result = 31 * result + (highlight?.hashCode() ?: 0)
        result = 31 * result + (isEdited?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "LatestMessage(conversationId=$conversationId, id=$id, isMentioned=$isMentioned, text=$text, additionalData=$additionalData, quickReplies=$quickReplies, messageType=$messageType, createdAt=$createdAt, updatedAt=$updatedAt, userId=$userId, appIdentityId=$appIdentityId, isInUnreadCount=$isInUnreadCount, highlight=$highlight, isEdited=$isEdited)"
    }
    
    companion object Factory
    {
        // The additionalData and quickReplies objects become strings through their own toString.
        // The two timestamps pass through DateTimeConverter.fromTimestamp. The highlight is
        // converted only when it is present, otherwise it stays null.
        fun fromResource(latestMessageResource: LatestMessageResource) : LatestMessage
        {
            return LatestMessage(
                conversationId = latestMessageResource.conversationId,
                id = latestMessageResource.id,
                isMentioned = latestMessageResource.isIsMentioned,
                text = latestMessageResource.text,
                additionalData = latestMessageResource.additionalData?.toString(),
                quickReplies = latestMessageResource.quickReplies?.toString(),
                messageType = latestMessageResource.messageType,
                createdAt = DateTimeConverter.fromTimestamp(latestMessageResource.createdAt),
                updatedAt = DateTimeConverter.fromTimestamp(latestMessageResource.updatedAt),
                userId = latestMessageResource.userId,
                appIdentityId = latestMessageResource.appIdentityId,
                isInUnreadCount = latestMessageResource.isInUnreadCount,
                highlight = latestMessageResource.highlight?.let { Highlight2.fromResource(it) },
                isEdited = latestMessageResource.isIsEdited
            )
        }

        // The additionalData field takes the entity's data property instead of calling toString as
        // fromResource does. The dates are copied as they are, and the entity's isUnreadCount
        // fills isInUnreadCount.
        fun fromMessage(message: Message) : LatestMessage
        {
            return LatestMessage(
                conversationId = message.conversationId,
                id = message.id,
                isMentioned = message.isMentioned,
                text = message.text,
                additionalData = message.additionalData?.data,
                quickReplies = message.quickReplies?.toString(),
                messageType = message.messageType,
                createdAt = message.createdAt,
                updatedAt = message.updatedAt,
                userId = message.userId,
                appIdentityId = message.appIdentityId,
                isInUnreadCount = message.isUnreadCount,
                highlight = message.highlight?.let { Highlight2.fromHighlight(it) },
                isEdited = message.isEdited
            )
        }
    }
}
