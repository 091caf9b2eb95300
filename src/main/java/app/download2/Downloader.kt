/*
 * Declares how a download starts as a stream of statuses. A default shortcut reports an existing,
 * nonempty file as completed so callers can skip the network, and a null from it means a real
 * download is needed.
 */
package app.download2

import android.content.Context
import app.util.FileHelper
import app.util.buildFilePath
import app.util.getMimeType
import app.util.toContentUri
import com.welleno.android.core.data.model.ui.DownloadRequest
import io.reactivex.Observable
import java.io.File

interface Downloader {
    fun download(request: DownloadRequest): Observable<DownloadStatus>

    fun downloadLocal(
        isAttachmentFile: Boolean,
        filePath: String,
        context: Context,
        isPhoto: Boolean,
        normalisedFileName: String,
        fileMimeType: String?,
        forcePublicDownload: Boolean,
    ): Observable<DownloadStatus>? {
        // Forcing a public download skips the local check entirely, returning null even if the
        // file exists.
        if (forcePublicDownload) return null

        val isLocalFileValid = FileHelper.fileExists(filePath) && !FileHelper.isFileEmpty(filePath, context)
        return if (isLocalFileValid) {
            buildLocalResult(context, isAttachmentFile, isPhoto, normalisedFileName, fileMimeType)
        } else {
            null
        }
    }

    private fun buildLocalResult(
        context: Context,
        isAttachmentFile: Boolean,
        isPhoto: Boolean,
        fileName: String,
        fileMimeType: String?,
    ): Observable<DownloadStatus> {
        // The returned path is rebuilt from the flags and file name, not taken from the filePath
        // argument; a supplied mime type wins over one derived from that path.
        val filePath = File(buildFilePath(context, isAttachmentFile, isPhoto, fileName))
        val mimeType = fileMimeType ?: filePath.absolutePath.getMimeType()
        val uri = filePath.absolutePath.toContentUri(context)
        return Observable.just(DownloadStatus.Completed(uri, mimeType))
    }
}
