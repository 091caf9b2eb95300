package uploads

import app.feed.upload.UploadItem
import com.welleno.android.core.data.managers.UploadEvent
import com.welleno.android.core.data.model.remote.feed.FeedPreviewAttachment

/**
 * One event of an attachment's upload, with the attachment, its event and upload item, and the
 * byte total of every request of the event.
 */
data class UploadResult(
    val event: UploadEvent,
    val attachment: FeedPreviewAttachment,
    val eventId: String,
    val item: UploadItem,
    val totalBytes: Long
)
