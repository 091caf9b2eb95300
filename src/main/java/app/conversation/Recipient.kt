/*
 * Holds who a conversation is addressed to: group identifiers, guest and app counts, and an
 * optional contact id. It is a read-only value with field-by-field equality and a matching hash,
 * built from a RecipientResource through the Factory companion.
 */
package app.conversation

import com.welleno.android.core.data.model.remote.conversation.RecipientResource

/**
 * The defaults of an empty list and zero counts apply only when an argument is omitted. An
 * explicit null is kept.
 */
class Recipient(
    val groups: List<String>? = emptyList(),
    val guestCount: Int? = 0,
    val appCount: Int? = 0,
    val contactId: String? = null,
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Recipient) return false
        if (groups != other.groups) return false
        if (guestCount != other.guestCount) return false
        if (appCount != other.appCount) return false
        if (contactId != other.contactId) return false
        return true
    }
    
    override fun hashCode(): Int
    {
        var result = groups?.hashCode() ?: 0
        result = 31 * result + (guestCount?.hashCode() ?: 0)
        result = 31 * result + (appCount?.hashCode() ?: 0)
        result = 31 * result + (contactId?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "Recipient(groups=$groups, guestCount=$guestCount, appCount=$appCount, contactId=$contactId)"
    }
    
    companion object Factory
    {
        // Every argument is passed, so a null group list or count in the resource becomes null
        // here and not the constructor default.
        fun fromResource(recipientResource: RecipientResource) : Recipient
        {
            return Recipient(
                groups = recipientResource.groups,
                guestCount = recipientResource.guestCount,
                appCount = recipientResource.appCount,
                contactId = recipientResource.contactId
            )
        }
    }
}
