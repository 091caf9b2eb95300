/*
 * Holds one event's analytics counts as a Room row keyed by event id, built from the server's
 * resource by a companion factory that copies each field across unchanged, nulls included.
 */
package feed.audience

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welleno.android.core.data.model.remote.feed.FeedEventAnalyticsResource

/**
 * A stored row of the feed_event_analytics table. Counts the server did not send stay null.
 */
@Entity(tableName = "feed_event_analytics")
data class FeedEventAnalytics(
    @PrimaryKey
    val eventId: String,
    val clickCount: Int? = null,
    val commentCount: Int? = null,
    val likeCount: Int? = null,
    val uniqueClickCount: Int? = null,
    val uniqueRecipientCount: Int? = null,
    val uniqueViewCount: Int? = null,
    val viewCount: Int? = null,
    val viewPercentage: Float? = null
) {
    companion object {
        /**
         * Arguments are positional, so their order must match the constructor's parameters;
         * swapping two of the Int counts would still compile.
         */
        fun fromResource(resource: FeedEventAnalyticsResource) = FeedEventAnalytics(
            resource.eventId,
            resource.clickCount,
            resource.commentCount,
            resource.likeCount,
            resource.uniqueClickCount,
            resource.uniqueRecipientCount,
            resource.uniqueViewCount,
            resource.viewCount,
            resource.viewPercentage
        )
    }
}
