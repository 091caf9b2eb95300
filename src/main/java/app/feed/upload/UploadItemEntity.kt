/*
 * Links one attachment's upload id and local file path to its event.
 */
package app.feed.upload

internal data class UploadItemEntity(
  val eventId: String,
  val attachmentId: String,
  val uploadId: String,
  val filePath: String
)
