/*
 * Starts a download through Android's DownloadManager unless downloadLocal already satisfies the
 * request. download defers the work to subscription time on the io scheduler. enqueueDownload
 * resolves the target path and creates its directory, then builds and enqueues a
 * DownloadManager.Request whose headers and visibility follow the DownloadRequest flags. The
 * single Queued status it emits carries the DownloadManager id, the kind of id
 * DownloadManagerTracker queries by.
 */
package app.download2

import timber.log.Timber
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.feed13.UrlMatchers
import app.result.StringRes
import app.util.buildFilePath
import app.util.deleteFileIfUnmanaged
import app.util.resolveDirectoryPath
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.DownloadRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException

class DownloadManagerDownloader(
    private val context: Context,
    private val dataManager: DataManager,
    private val configManager: AppUrls
) : Downloader {

    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    override fun download(downloadRequest: DownloadRequest): Observable<DownloadStatus> {
        // defer keeps path building, file deletion and enqueue off the caller's thread; they run
        // only when subscribed, and again on each new subscription.
        return Observable.defer {
            enqueueDownload(downloadRequest)
        }.subscribeOn(Schedulers.io())
    }

    private fun enqueueDownload(downloadRequest: DownloadRequest): Observable<DownloadStatus> {
        val isPicture = downloadRequest.isPicture
        val downloadUrl = downloadRequest.getSanitizedUrl(configManager.serverUrl)
        val fileNameWithHash = downloadRequest.fileNameWithHash
        val filePath = buildFilePath(context, isPicture, downloadRequest.hideDownload, fileNameWithHash)

        val cacheDirectory = resolveDirectoryPath(
            context,
            isPicture,
            downloadRequest.hideDownload
        )
        File(cacheDirectory).mkdirs()

        // A non-null result from downloadLocal means the request is served without the network, so
        // that Observable is returned as is and nothing is enqueued.
        downloadLocal(
            isPicture,
            filePath,
            context,
            downloadRequest.hideDownload,
            fileNameWithHash,
            downloadRequest.mimeType,
            downloadRequest.ignoreFileCache
        )?.let { return it }

        val file = File(filePath)
        deleteFileIfUnmanaged(file, context)

        val request = DownloadManager.Request(Uri.parse(downloadUrl)).apply {
            setDescription(downloadRequest.fileName)
            downloadRequest.mimeType?.let {
                setMimeType(it)
            }
            setTitle("${context.getString(StringRes.file_download)} ${downloadRequest.fileName}")
            // The bearer token is added only for URLs that UrlMatchers recognises as CDN URLs, so
            // other hosts are not sent it here.
            if (UrlMatchers.isCdnUrl(downloadUrl, configManager)) {
                addAuthHeader(this)
            }
            if (!downloadRequest.hideDownload) {
                allowScanningByMediaScanner()
            }
            if (downloadRequest.cookie != null) {
                addRequestHeader("Cookie", downloadRequest.cookie)
            }
            setVisibleInDownloadsUi(!downloadRequest.hideDownload)
            setNotificationVisibility(
                if (downloadRequest.downloadWithoutNotification)
                    DownloadManager.Request.VISIBILITY_HIDDEN
                else DownloadManager.Request.VISIBILITY_VISIBLE
            )
            // setDestinationInExternalFilesDir wants a path relative to the given public folder,
            // so only what follows that folder is kept: .../Pictures/abc/photo.jpg becomes
            // abc/photo.jpg. If the folder name is absent, substringAfter returns the whole path.
            if (isPicture) {
                setDestinationInExternalFilesDir(context, Environment.DIRECTORY_PICTURES, filePath.substringAfter("${Environment.DIRECTORY_PICTURES}${File.separator}"))
            } else {
                setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, filePath.substringAfter("${Environment.DIRECTORY_DOWNLOADS}${File.separator}"))
            }
        }

        val downloadId = downloadManager.enqueue(request)
        return Observable.just(DownloadStatus.Queued(downloadId))
    }

    /**
     * Failures reading the stored token are logged and swallowed, so the download is still
     * enqueued, only without an Authorization header.
     */
    private fun addAuthHeader(request: DownloadManager.Request) {
        try {
            request.addRequestHeader("Authorization", "Bearer ${dataManager.readStoredAccessToken()}")
        } catch (e: GeneralSecurityException) {
            Timber.Forest.e(e, "Unable to add auth header")
        } catch (e: IOException) {
            Timber.Forest.e(e, "Unable to add auth header")
        } catch (e: ClassNotFoundException) {
            Timber.Forest.e(e, "Unable to add auth header")
        }
    }
}
