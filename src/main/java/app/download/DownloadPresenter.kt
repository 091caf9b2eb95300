/*
 * Starts downloads for a DownloadView and turns their status updates into view calls. Picture
 * requests go to ImageDownloader, which reports back through showFile and onError. Other requests
 * go to DownloadController2, and its stream feeds the per-request handler. A Queued status opens a
 * second listener on the event bus for that download id, which maps later progress, completion and
 * failure to the view. If an attempt without forceBlinkDownloader fails, a fallback event is
 * tracked and the request is retried once with the flag set.
 */
package app.download

import android.net.Uri
import analytics.events.DownloadFileEvent
import analytics.events.DownloadStatus as AnalyticsDownloadStatus
import analytics.events.DownloadType
import app.download2.DownloadController2
import app.download2.DownloadError
import app.download2.DownloadStatus
import app.imagedownload.ImageDownloadCallback
import app.imagedownload.ImageDownloader
import app.logging.Logger
import app.ui.base.BasePresenter
import cache.CacheManager
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.DownloadRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class DownloadPresenter @Inject constructor(
    private val downloadService: DownloadController2,
    private val rxEventBus: EventBus,
    configManager: AppUrls,
    private val dataManager: DataManager,
    private val coilSingleton: CacheManager
): BasePresenter<DownloadView>(), ImageDownloadCallback {

    /**
     * Holds the bus listeners opened by observeDownloadEvents. requestSubscriptions below holds
     * the streams from downloadService, and onDestroy disposes both before the base teardown.
     */
    private val subscriptions = CompositeDisposable()
    private val requestSubscriptions = CompositeDisposable()

    private val pictureDownloader = ImageDownloader(coilSingleton, this.dataManager, configManager)

    private fun observeDownloadEvents(downloadId: Long?) {
        // A null id matches no status, so that listener never emits and never ends by itself; it
        // lasts until onDestroy disposes it.
        val matchesDownloadId = { status: DownloadStatus ->
            downloadId != null && status.id == downloadId
        }
        // Each Queued status adds a bus listener that ends once its download completes, fails or is lost.
        subscriptions.add(rxEventBus.observe(DownloadStatus::class.java)
            .filter(matchesDownloadId)
            .takeUntil(Predicate<DownloadStatus> { status ->
                status is DownloadStatus.Completed || status is DownloadStatus.Failed || status is DownloadStatus.Lost
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleDownloadEvent(it) }))
    }

    /**
     * Handles bus updates for a download that is already queued. Lost shows a generic error,
     * Failed maps its reason through fromHttpCode, and InProgress passes its percent to the
     * progress view.
     */
    private fun handleDownloadEvent(status: DownloadStatus) {
        when (status) {
            is DownloadStatus.Lost -> showDownloadResult(DownloadError.forGenericFailure())
            is DownloadStatus.Failed -> showDownloadResult(DownloadError.fromHttpCode(status.reason))
            is DownloadStatus.Completed -> { view?.showDownloadedFile(status.uri, status.mimeType) }
            is DownloadStatus.InProgress -> view?.showIndeterminateProgress(status.percent)
            is DownloadStatus.Queued -> Logger.info("Download Started: ${status.id}")
        }
    }

    /**
     * Handles statuses emitted directly by downloadService for this request. Lost and InProgress
     * are only logged here, since updates after queueing are handled by the bus listener.
     */
    private fun createRequestHandler(request: DownloadRequest): (DownloadStatus) -> Unit {
        return { status ->
            when (status) {
                is DownloadStatus.Completed -> { view?.showDownloadedFile(status.uri, status.mimeType) }
                is DownloadStatus.Queued -> observeDownloadEvents(status.id)
                is DownloadStatus.Failed -> {
                    // The flag limits the fallback to one retry: the copied request has it set, so
                    // a second failure shows the generic error instead of retrying again.
                    if(!request.forceBlinkDownloader) {
                        dataManager.trackEvent(DownloadFileEvent(DownloadType.AndroidType, AnalyticsDownloadStatus.FallbackRetryStatus))
                        startDownload(request.copy(forceBlinkDownloader = true))
                    } else {
                        showDownloadResult(DownloadError.forGenericFailure())
                    }
                }
                is DownloadStatus.Lost -> Logger.warn("Not handled")
                is DownloadStatus.InProgress -> Logger.warn("Not handled")
            }
        }
    }

    /**
     * Errors reach the view through showProgress, which receives the error's string resource.
     */
    private fun showDownloadResult(result: DownloadError) {
        view?.showProgress(result.errorStringRes)
    }

    override fun showFile(uri: Uri, mimeType: String) {
        view?.showDownloadedFile(uri, mimeType)
    }

    override fun onError(errorRes: Int) {
        view?.showProgress(errorRes)
    }

    override fun onDestroy() {
        subscriptions.dispose()
        requestSubscriptions.dispose()
        super.onDestroy()
    }

    fun startDownload(request: DownloadRequest) {
        // A call made with no view attached is ignored, and this includes a fallback retry that
        // fires after detaching.
        if (!isAttached) return

        if (request.isPicture) {
            pictureDownloader.download(request, this)
            return
        }
        // A stream error follows the same one-retry fallback as a Failed status in
        // createRequestHandler.
        requestSubscriptions.add(
            downloadService.download(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (!request.forceBlinkDownloader) {
                        dataManager.trackEvent(
                            DownloadFileEvent(
                                DownloadType.AndroidType,
                                AnalyticsDownloadStatus.FallbackRetryStatus
                            )
                        )
                        startDownload(request.copy(forceBlinkDownloader = true))
                    } else {
                        showDownloadResult(DownloadError.forGenericFailure())
                    }
                },
                onNext = createRequestHandler(request)
            ))
    }
}
