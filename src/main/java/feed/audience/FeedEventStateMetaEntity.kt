package feed.audience

import androidx.room.Entity

/**
 * A stored row of the feed_event_state_meta table: the position (orderIndex) of an event in the
 * feed named by identifier. persistFilter rows survive deleteFilteredFeed.
 */
@Entity(
    tableName = "feed_event_state_meta",
    primaryKeys = ["orderIndex", "eventId", "identifier", "persistFilter"]
)
data class FeedEventStateMetaEntity(
    val orderIndex: Int,
    val eventId: String,
    val identifier: String,
    val persistFilter: Boolean
)
