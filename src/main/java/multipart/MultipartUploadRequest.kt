package multipart

import android.content.Context
import android.net.Uri
import io.tus.java.client.TusUpload
import java.io.FileNotFoundException

/**
 * An attachment upload read from a content Uri. The attachment id keys the upload so that an
 * interrupted one can be found again, and the fields go to the server as the upload's metadata.
 *
 * @throws FileNotFoundException when the Uri cannot be opened.
 */
class MultipartUploadRequest(uri: Uri, context: Context) : TusUpload() {

    init {
        val resolver = context.contentResolver
        size = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
            ?: throw FileNotFoundException(uri.toString())
        inputStream = resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
    }

    /** The number of bytes to upload. */
    val totalBytes: Long
        get() = size

    fun setAttachmentId(attachmentId: String) {
        fingerprint = attachmentId
    }

    fun setFields(fields: Map<String, String>) {
        metadata = fields
    }
}
