package app.upload

import io.reactivex.functions.Consumer

/**
 * Marks the upload kept under [uploadId] as succeeded once its request returns.
 */
internal class UploadSuccessHandler(
    private val uploadManager: AttachmentUploadManager,
    private val uploadId: String
) : Consumer<Any> {
    override fun accept(response: Any) {
        uploadManager.uploadStateObservable.accept(UploadProgress.createSucceeded(uploadId))
    }
}
