/*
 * Streams the content behind a uri as an OkHttp request body in 8 KiB chunks, counting bytes and
 * using ProgressTracker to push in-progress UploadProgress events to an optional relay. The length
 * comes from an asset file descriptor and is -1 when unknown. Progress is reported only after
 * writeTo has run more than progressInterval times.
 */
package app.upload

import android.content.ContentResolver
import android.net.Uri
import app.util.getUriPathOrEmpty
import relay.Relay
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Custom request body methods so we can track progress of the file upload
 */
internal class UriRequestBody(
    private val mediaType: MediaType?,
    private val contentResolver: ContentResolver,
    private val uri: Uri?,
    private val fileName: String,
    private val listener: Relay<UploadProgress>?,
    private val progressInterval: Int = 1
) : RequestBody(), ProgressTracker {

    override var bytesWritten: Long = 0
    override var progress: Float = 0f
    private var writeCalls = 0
    /**
     * Computed at construction, so a descriptor is opened here and again on each later
     * contentLength call.
     */
    override val totalLength: Long = contentLength()

    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long {
        val length = uri?.let {
            contentResolver.openAssetFileDescriptor(it, "r")?.use { fd -> fd.length } ?: 0L
        } ?: 0L
        // -1 marks the length as unknown when the uri is null, no descriptor opens, or the
        // descriptor reports no length.
        return if (length <= 0L) -1L else length
    }

    override fun writeTo(sink: BufferedSink) {
        writeCalls++
        bytesWritten = 0
        val buffer = ByteArray(8 * 1024)
        // A null uri or a stream the resolver cannot open writes no bytes and returns normally.
        uri?.let { contentResolver.openInputStream(it) }?.use { inputStream ->
            var read = inputStream.read(buffer)
            while (read != -1) {
                bytesWritten += read
                sink.write(buffer, 0, read)
                read = inputStream.read(buffer)

                if (writeCalls > progressInterval) {
                    reportProgress { progressPercent ->
                        emitProgress(progressPercent)
                    }
                }
            }
        }
    }

    private fun emitProgress(percentage: Int) {
        listener?.accept(
            UploadProgress.createInProgress(
                percentage,
                uri.getUriPathOrEmpty(),
                fileName
            )
        )
    }
}
