/*
 * Maps a remote audience resource into a local record tied to one event, then turns that record
 * into the user model the feed UI shows. fromResource copies the recipient fields, converts the
 * creation timestamp and both adder records, and marks the record not dirty. fromResources applies
 * it to each element with one shared eventId. toFeedUser builds a FeedAudienceUser from the stored
 * recipient fields and an adder label.
 */
package feed.audience

import app.util.initials
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.feed.FeedAudienceResource
import com.welleno.android.core.data.model.ui.feed.FeedAudienceUser
import com.welleno.android.core.data.model.ui.feed.FeedUser
import org.joda.time.DateTime

data class FeedAudience(
    val eventId: String,
    val recipientId: String,
    val recipientDisplayName: String?,
    val recipientProfilePhotoId: String?,
    val createdAt: DateTime?,
    val addedBy: FeedAudienceRecipientItem?,
    val addedByAlias: FeedAudienceRecipientItem?,
    val isDirty: Boolean?
) {

    companion object {
        /**
         * Records built here always have isDirty set to false.
         */
        fun fromResource(resource: FeedAudienceResource, eventId: String): FeedAudience {
            return FeedAudience(
                eventId,
                resource.recipient.id,
                resource.recipient.displayName,
                resource.recipient.profilePhotoId,
                DateTimeConverter.fromTimestamp(resource.createdAt),
                FeedAudienceRecipientItem.fromResource(resource.addedBy),
                FeedAudienceRecipientItem.fromResource(resource.addedByAlias),
                false
            )
        }

        /**
         * An empty input gives an empty list, and every element gets the same eventId.
         */
        fun fromResources(resources: List<FeedAudienceResource>, eventId: String): List<FeedAudience> {
            return resources.map { fromResource(it, eventId) }
        }
    }

    fun toFeedUser(): FeedUser {
        // The adder label prefers the alias name, then the addedBy name, then an empty string;
        // e.g. alias null and addedBy named X gives X.
        return FeedAudienceUser(
            recipientId,
            recipientDisplayName,
            recipientProfilePhotoId,
            initials(recipientDisplayName),
            addedByAlias?.displayName
                ?: addedBy?.displayName
                ?: "",
            createdAt
        )
    }
}
