/*
 * Function object matching UploadProgress events whose uploadId equals the given id.
 */
package app.upload

internal class UploadIdMatcher(private val uploadId: String) : (UploadProgress) -> Boolean {
    override fun invoke(progress: UploadProgress): Boolean = progress.uploadId == uploadId
}
