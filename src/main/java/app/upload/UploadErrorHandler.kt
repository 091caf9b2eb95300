package app.upload

import io.reactivex.functions.Consumer

/**
 * Marks the upload kept under [uploadId] as failed with the request's error.
 */
internal class UploadErrorHandler(
    private val uploadManager: AttachmentUploadManager,
    private val uploadId: String
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        uploadManager.uploadStateObservable.accept(UploadProgress.createFailed(uploadId, error))
    }
}
