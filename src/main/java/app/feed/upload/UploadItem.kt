package app.feed.upload

import androidx.room.Entity

/**
 * A stored row of the upload_items table: ties one local file to the upload of one attachment of
 * an event.
 */
@Entity(tableName = "upload_items", primaryKeys = ["eventId", "attachmentId", "uploadId"])
data class UploadItem(
    val eventId: String,
    val attachmentId: String,
    val uploadId: String,
    val filePath: String
)
