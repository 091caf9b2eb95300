package feed.audience

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welleno.android.core.data.model.remote.polling.PollingFeed

/**
 * The single stored row of the feed table (id 0), holding when the feed was last read.
 */
@Entity(tableName = "feed")
data class Feed(
    @PrimaryKey
    val id: Int = 0,
    val lastRead: String
) {
    /**
     * A polled item without lastRead keeps the stored value.
     */
    fun patch(item: PollingFeed.PollingFeedItemResource) = copy(lastRead = item.lastRead ?: lastRead)
}
