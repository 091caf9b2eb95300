/*
 * Picks one downloader and one progress tracker at construction, from the platform level and a
 * data manager flag, then starts the tracker. Each request runs through the chosen downloader. If
 * a request forces the job-based path while the download-manager path is the default, that request
 * alone gets a newly built job downloader and tracker pair. Each queued status makes the matching
 * tracker refresh that id without delay.
 */
package app.download2

import android.app.DownloadManager
import android.content.Context
import app.util.AndroidVersion
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.DownloadRequest
import io.reactivex.Observable

class DownloadController2(
    private val context: Context,
    private val dataManager: DataManager,
    private val configManager: AppUrls,
    private val rxEventBus: EventBus,
) {

    private val downloader: Downloader = if (shouldUseNewDownloader()) {
        JobDownloader(context, dataManager, configManager)
    } else {
        DownloadManagerDownloader(context, dataManager, configManager)
    }

    private val downloadSource: DownloadController = if (shouldUseNewDownloader()) {
        JobDownloadTracker(dataManager, rxEventBus)
    } else {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        DownloadManagerTracker(downloadManager, dataManager, rxEventBus)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so downloadSource
     * already exists when it is started here.
     */
    init {
        downloadSource.start()
    }

    /**
     * Returns null unless the request forces the job-based path while the default is the
     * download-manager one; download then falls back to the default pair.
     */
    private fun blinkFallback(request: DownloadRequest): Pair<Downloader, DownloadController>? {
        return if (request.forceBlinkDownloader && downloader is DownloadManagerDownloader) {
            JobDownloader(context, dataManager, configManager) to JobDownloadTracker(
                dataManager,
                rxEventBus,
            )
        } else {
            null
        }
    }

    private fun shouldUseNewDownloader() =
        AndroidVersion.atLeastLollipop() && dataManager.shouldUseBlinkDownloader

    fun download(request: DownloadRequest): Observable<DownloadStatus> {
        val (downloader, downloadProgressSource) = blinkFallback(request) ?: (this.downloader to this.downloadSource)

        return downloader.download(request).doOnNext {
            if (it is DownloadStatus.Queued) {
                downloadProgressSource.refreshDownload(it.id, delay = false)
            }
        }
    }
}
