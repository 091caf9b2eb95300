/*
 * Starts a download as a background job instead of through DownloadManager. After trying
 * downloadLocal, it prepares the target path and directories, then builds a DownloadJob keyed by
 * an id taken from the file name. It enqueues the job and returns a Queued status with that id for
 * JobDownloadTracker to follow. Unlike DownloadManagerDownloader, the work runs on the calling
 * thread as soon as download is invoked.
 */
package app.download2

import android.content.Context
import app.feed13.UrlMatchers
import app.util.FileHelper as CacheFileManager
import app.util.buildFilePath
import app.util.deleteFileIfUnmanaged
import app.util.resolveStoragePath
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.DownloadRequest
import com.welleno.android.core.data.work.jobs.download.DownloadJob
import io.reactivex.Observable
import java.io.File

class JobDownloader(
    private val context: Context,
    private val dataManager: DataManager,
    private val configManager: AppUrls
) : Downloader {

    override fun download(downloadRequest: DownloadRequest): Observable<DownloadStatus> {
        val downloadUrl = downloadRequest.getSanitizedUrl(configManager.serverUrl)
        val fileNameWithHash = downloadRequest.fileNameWithHash
        val filePath = buildFilePath(context, downloadRequest.isPicture, downloadRequest.hideDownload, fileNameWithHash)

        downloadLocal(
            downloadRequest.isPicture,
            filePath,
            context,
            downloadRequest.hideDownload,
            fileNameWithHash,
            downloadRequest.mimeType,
            downloadRequest.ignoreFileCache
        )?.let { return it }

        val file = File(filePath)
        deleteFileIfUnmanaged(file, context)

        CacheFileManager.createDirectories(
            resolveStoragePath(
                context,
                downloadRequest.isPicture,
                downloadRequest.hideDownload
            )
        )

        // The job id is the file name's hashCode widened to Long, so equal names give equal ids; a
        // null file name gives 0.
        val id = downloadRequest.fileName?.hashCode()?.toLong() ?: 0L
        val job = DownloadJob.create(
            id,
            resolveFileName(downloadUrl),
            filePath,
            downloadRequest.mimeType,
            downloadRequest.downloadWithoutNotification,
            downloadRequest.cookie
        )
        dataManager.enqueueJob(job)
        return Observable.just(DownloadStatus.Queued(id))
    }

    private fun resolveFileName(fileName: String): String {
        var name = fileName
        // Uses the second capture group of the API URL pattern as the job's name; with no match or
        // no such group, the URL itself is kept.
        UrlMatchers.getApiUrlPattern(configManager).find(fileName)?.groupValues?.getOrNull(2)?.let {
            name = it
        }
        return name
    }

}
