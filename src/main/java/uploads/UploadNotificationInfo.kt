package uploads

import androidx.annotation.StringRes

/**
 * What the upload notification of a feed post shows: its title, and how many attachments and
 * bytes are done out of the total. previewId opens the post's preview when set.
 */
data class UploadNotificationInfo(
    @StringRes val titleRes: Int,
    val eventId: String,
    val uploadedAttachments: Int,
    val totalAttachments: Int,
    val uploadedBytes: Int,
    val totalBytes: Int,
    val previewId: String? = null
)
