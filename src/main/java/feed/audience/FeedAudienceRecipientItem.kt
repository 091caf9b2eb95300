/*
 * Holds the id, entity type, name and photo id of whoever added an audience member, copied field
 * by field from the lightweight remote resource.
 */
package feed.audience

import com.welleno.android.core.data.model.remote.feed.LightweightRecipientResource

data class FeedAudienceRecipientItem(
    val id: String? = null,
    val entityType: String? = null,
    val displayName: String? = null,
    val profilePhotoId: String? = null
) {

    companion object {
        /**
         * A null resource gives null, so an absent adder stays null instead of becoming an empty
         * item.
         */
        fun fromResource(resource: LightweightRecipientResource?): FeedAudienceRecipientItem? {
            resource ?: return null
            return FeedAudienceRecipientItem(
                resource.id,
                resource.entityType,
                resource.displayName,
                resource.profilePhotoId
            )
        }
    }
}
