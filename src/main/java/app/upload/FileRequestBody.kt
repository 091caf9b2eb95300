/*
 * Streams a local file as an OkHttp request body in 8 KiB chunks, counting bytes and using
 * ProgressTracker.reportProgress to push in-progress UploadProgress events to an optional relay.
 * Each writeTo call restarts the byte count, and progress is reported only once writeTo has been
 * called more than progressInterval times.
 */
package app.upload

import app.util.getFilePathOrEmpty
import relay.Relay
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File

/**
 * Custom request body methods so we can track progress of the file upload
 */
internal class FileRequestBody(
    private val mediaType: MediaType?,
    private val file: File,
    private val listener: Relay<UploadProgress>?,
    private val progressInterval: Int = 1
) : RequestBody(), ProgressTracker {

    override var bytesWritten: Long = 0
    override var progress: Float = 0f
    private var writeCalls = 0
    /**
     * Read once at construction; reportProgress divides bytesWritten by it.
     */
    override val totalLength: Long = contentLength()

    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        writeCalls++
        bytesWritten = 0
        val buffer = ByteArray(8 * 1024)
        file.inputStream().use { inputStream ->
            var read = inputStream.read(buffer)
            while (read != -1) {
                bytesWritten += read
                sink.write(buffer, 0, read)
                read = inputStream.read(buffer)

                // With the default interval of 1, the first writeTo call emits nothing and each
                // later call does.
                if (writeCalls > progressInterval) {
                    reportProgress { progressPercent ->
                        emitProgress(progressPercent)
                    }
                }
            }
        }
    }

    private fun emitProgress(percentage: Int) {
        // The file path fills the uploadId argument, so id matching compares against this path.
        listener?.accept(
            UploadProgress.createInProgress(
                percentage,
                file.getFilePathOrEmpty(),
                file.name ?: "Unknown file"
            )
        )
    }
}
