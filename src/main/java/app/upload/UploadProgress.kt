/*
 * Immutable event for one upload's state; each factory sets uploadId plus the fields of one state
 * and leaves the rest at their defaults.
 */
package app.upload

/**
 * Object containing information about the progress of the file upload
 */
data class UploadProgress(
    val start: Boolean = false,
    val filename: String? = null,
    val uploadId: String? = null,
    val inProgress: Boolean = false,
    val progress: Int = 0,
    val success: Boolean = false,
    val cancelled: Boolean = false,
    val error: Throwable? = null
) {
    companion object {
        fun createCancelled(uploadId: String) = UploadProgress(
            uploadId = uploadId,
            cancelled = true
        )

        /**
         * Sets no boolean flag; only the error field separates this event from the defaults.
         */
        fun createFailed(uploadId: String, error: Throwable?) = UploadProgress(
            uploadId = uploadId,
            error = error
        )

        /**
         * Argument order is progress, uploadId, filename; both request bodies pass a path as
         * uploadId.
         */
        fun createInProgress(progress: Int, uploadId: String, filename: String) = UploadProgress(
            filename = filename,
            uploadId = uploadId,
            inProgress = true,
            progress = progress
        )

        fun createSucceeded(uploadId: String) = UploadProgress(
            uploadId = uploadId,
            success = true
        )
    }
}
