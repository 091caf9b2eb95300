/*
 * Follows DownloadManager downloads by polling and turns each result into analytics events and
 * event-bus posts. refreshDownload queries the row for one id on the io scheduler,
 * queryDownloadStatus maps it to a DownloadStatus, and handleStatus acts on it. Queued and
 * still-active statuses push the id back into idSubject, whose subscription from start calls
 * refreshDownload again after 500 ms. This forms a poll loop that ends at a terminal or inactive
 * status. start must run first, since a PublishRelay drops values that have no subscriber.
 */
package app.download2

import timber.log.Timber
import analytics.events.DownloadFileEvent
import analytics.events.DownloadStatus as DownloadFileStatus
import analytics.events.DownloadType
import android.app.DownloadManager
import android.net.Uri
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

class DownloadManagerTracker(
    private val manager: DownloadManager,
    private val dataManager: DataManager,
    private val rxEventBus: EventBus
) : DownloadController {

    /**
     * Ids fed back here drive the next poll; only start subscribes to it.
     */
    private val idSubject = PublishRelay.create<Long>()
    private var idSubscription: Disposable? = null
    /**
     * Holds in-flight poll observers; each removes itself on completion or error, so the set holds
     * only pending queries.
     */
    private val disposable = CompositeDisposable()

    override fun start() {
        // Disposing the previous subscription keeps repeated start calls from polling each id
        // twice.
        idSubscription?.dispose()
        idSubscription = idSubject.subscribe {
            refreshDownload(it, true)
        }
    }

    override fun refreshDownload(id: Long, emitDelay: Boolean) {
        val observer = object : DisposableObserver<DownloadStatus>() {
            override fun onNext(t: DownloadStatus) {
                handleStatus(t)
            }

            override fun onError(e: Throwable) {
                // After leaving the composite, the error goes to the RxJavaPlugins global handler,
                // as an unhandled subscribe error would.
                disposable.delete(this)
                RxJavaPlugins.onError(OnErrorNotImplementedException(e))
            }

            override fun onComplete() {
                disposable.delete(this)
            }
        }
        disposable.add(observer)
        Observable.defer {
            queryDownloadStatus(id)
        }.delay(if (emitDelay) 500 else 0, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribeWith(observer)
    }

    private fun handleStatus(it: DownloadStatus) {
        val type = DownloadType.AndroidType
        when (it) {
            is DownloadStatus.InProgress -> {
                // Any other status reaching this branch posts nothing and does not re-queue the
                // id, so polling stops for it.
                if (isActiveStatus(it.status)) {
                    idSubject.accept(it.id)
                    rxEventBus.post(it)
                }
            }
            is DownloadStatus.Failed -> {
                val status = DownloadFileStatus.FailedStatus(it.status, it.progress, it.reason)
                logStatus(type, status)
                dataManager.trackEvent(DownloadFileEvent(type, status))
                rxEventBus.post(it)
            }
            is DownloadStatus.Lost -> {
                val status = DownloadFileStatus.NotFoundStatus
                logStatus(type, status)
                dataManager.trackEvent(DownloadFileEvent(type, status))
                rxEventBus.post(it)
                Timber.Forest.w("Download lost in the ether :O")
            }
            is DownloadStatus.Completed -> {
                val status = DownloadFileStatus.CompleteStatus
                logStatus(type, status)
                dataManager.trackEvent(DownloadFileEvent(type, status))
                rxEventBus.post(it)
            }
            is DownloadStatus.Queued -> {
                // Queued is only tracked and starts the poll loop; it is not posted to the bus.
                val status = DownloadFileStatus.StartedStatus
                logStatus(type, status)
                dataManager.trackEvent(DownloadFileEvent(type, status))
                idSubject.accept(it.id)
            }
        }
    }

    private fun isActiveStatus(it: Int) = when (it) {
        DownloadManager.STATUS_RUNNING,
        DownloadManager.STATUS_PAUSED,
        DownloadManager.STATUS_PENDING -> true
        else -> false
    }

    private fun queryDownloadStatus(id: Long): Observable<DownloadStatus> {
        val query = DownloadManager.Query().setFilterById(id)
        // A null cursor or a cursor with no row for the id falls through to Lost below.
        manager.query(query)?.use {
            if (it.moveToFirst()) {
                try {
                    val statusIndex = it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                    val bytesDownloaded = it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val bytesTotal = it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val uriIndex = it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)
                    val mediaComponentIndex = it.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE)
                    val statusReasonIndex = it.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)
                    val status: Int = it.getInt(statusIndex)
                    val bytesDown = it.getLong(bytesDownloaded)
                    val bytesTot = it.getLong(bytesTotal)
                    // Integer math: 250 of 1000 bytes gives 250 * 100 / 1000 = 25. A total of 0 or
                    // below, as when the size is not yet known, gives 0 instead of dividing.
                    val percentDownloaded = if (bytesTot > 0) (bytesDown.toLong() * 100 / bytesTot).toInt() else 0
                    val uriString = it.getString(uriIndex)
                    return Observable.just(
                        when (status) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                val mimeType = it.getString(mediaComponentIndex)
                                // The row's local URI is preferred; when it is null,
                                // DownloadManager is asked for the downloaded file's URI instead.
                                uriString?.let {
                                    DownloadStatus.Completed(Uri.parse(uriString), mimeType, id)
                                } ?: DownloadStatus.Completed(
                                    manager.getUriForDownloadedFile(id)!!,
                                    mimeType,
                                    id
                                )
                            }
                            DownloadManager.STATUS_FAILED -> {
                                val statusReason: Int = it.getInt(statusReasonIndex)
                                // A failed download's partial file, if it has a local path, is
                                // deleted before the failure is reported.
                                uriString?.let {
                                    Uri.parse(uriString).path?.let { path -> File(path).delete() }
                                }
                                DownloadStatus.Failed(id, status, percentDownloaded, statusReason)
                            }
                            else -> {
                                val statusReason: Int = it.getInt(statusReasonIndex)
                                DownloadStatus.InProgress(id, status, percentDownloaded, statusReason)
                            }
                        }
                    )
                } catch (e: IllegalArgumentException) {
                    // A missing column, signalled by getColumnIndexOrThrow, is reported as Lost
                    // rather than propagated as an error.
                    Timber.Forest.e(e, "Column for DownloadManager did not exist.")
                    return Observable.just(DownloadStatus.Lost(id))
                }
            }
            it.close()
        }
        return Observable.just(DownloadStatus.Lost(id))
    }
}
