package app.feed.upload

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource

/**
 * A stored row of the feed_processor_state table: the upload progress of one feed post, with the
 * post itself (its fields in the resource_ columns).
 */
@Entity(tableName = "feed_processor_state")
data class FeedProcessorState(
    @PrimaryKey
    val eventId: String,
    @Embedded(prefix = "resource_")
    var resource: FeedPreviewResource,
    var totalAttachments: Int = 0,
    var uploadedAttachments: Int = 0,
    var totalBytes: Int = 0,
    var totalBytesUploaded: Int = 0,
    var uploadingVideo: Boolean = false,
    var error: FeedProcessorError = FeedProcessorError.None
) {
    /**
     * A null previewAttachments list counts as not done, even when the counts match.
     */
    fun allAttachmentsUploaded(): Boolean =
        (resource.previewAttachments?.isEmpty() == true && totalAttachments == uploadedAttachments)

    /**
     * Divisor floors at 1, so zero totalBytes yields 0; 512 of 2048 bytes gives 25.
     */
    val uploadProgressPercent get() = ((totalBytesUploaded.toDouble() / totalBytes.coerceAtLeast(1)) * 100).toInt()
}
