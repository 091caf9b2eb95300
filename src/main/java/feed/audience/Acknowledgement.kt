package feed.audience

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * A stored row of the feed_acknowledgements table: one user's acknowledgement of a feed event,
 * with the user's details for display. The id is assigned by the database.
 */
@Entity(tableName = "feed_acknowledgements")
data class Acknowledgement(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val userId: String,
    val acknowledgedAt: DateTime? = null,
    val eventId: String? = null,
    val isDirty: Boolean? = false,
    val displayName: String? = null,
    val profilePhotoId: String? = null,
    val jobTitle: String? = null,
    val initials: String? = null,
    val companyName: String? = null
)
