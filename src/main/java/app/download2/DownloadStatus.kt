/*
 * Sealed set of download states emitted by downloaders and posted by trackers; each carries the
 * download or job id that listeners match events against.
 */
package app.download2

import android.net.Uri

sealed class DownloadStatus(val id: Long) {

    companion object

    class InProgress(id: Long, val status: Int, val percent: Int, private val reason: Int) : DownloadStatus(id)
    class Completed(val uri: Uri, val mimeType: String? = null, id: Long = 1L) : DownloadStatus(id)
    class Failed(id: Long, val status: Int?, val progress: Int?, val reason: Int?) : DownloadStatus(id)
    class Queued(id: Long) : DownloadStatus(id)
    class Lost(id: Long) : DownloadStatus(id)
}
