/*
 * Tracks downloads run as background jobs by listening on the event bus instead of polling.
 * refreshDownload waits for the first DownloadEvent with the matching job id, then handleJobEvent
 * records analytics and reposts the outcome as a DownloadStatus. An Idle event pushes the id back
 * into idSubject, and the subscription made in start calls refreshDownload again to wait for the
 * next event. start has to run before that, or the id is dropped.
 */
package app.download2

import analytics.events.DownloadFileEvent
import analytics.events.DownloadStatus as DownloadFileStatus
import analytics.events.DownloadType
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.work.jobs.download.DownloadEvent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

class JobDownloadTracker(
    private val dataManager: DataManager,
    private val rxEventBus: EventBus
) : DownloadController {

    private val idSubject = PublishRelay.create<Long>()
    private var idSubscription: Disposable? = null
    private val disposable = CompositeDisposable()

    override fun start() {
        idSubscription?.dispose()
        idSubscription = idSubject.subscribe {
            refreshDownload(it, true)
        }
    }

    override fun refreshDownload(id: Long, emitDelay: Boolean) {
        disposable.add(
            rxEventBus.observe(DownloadEvent::class.java)
                .filter { it.jobId == id }
                .take(1)
                .delay(if (emitDelay) 500 else 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    handleJobEvent(it)
                }
        )
    }

    private fun handleJobEvent(it: DownloadEvent) {
        val type = DownloadType.BlinkType
        when (it) {
            is DownloadEvent.Failed -> {
                val status = DownloadFileStatus.FailedStatus(message = it.error.message)
                logStatus(type, status)
                dataManager.trackEvent(DownloadFileEvent(type, status))
                File(it.uri.toString()).delete()
                // Job failures carry no DownloadManager status, progress or reason, so those
                // fields are null.
                rxEventBus.post(DownloadStatus.Failed(it.jobId, null, null, null))
            }
            is DownloadEvent.Completed -> {
                val status = DownloadFileStatus.CompleteStatus
                logStatus(type, status)
                dataManager.trackEvent(DownloadFileEvent(type, status))
                rxEventBus.post(DownloadStatus.Completed(it.uri, it.mimeType, it.jobId))
            }
            is DownloadEvent.Idle -> {
                val status = DownloadFileStatus.StartedStatus
                logStatus(type, status)
                dataManager.trackEvent(DownloadFileEvent(type, status))
                idSubject.accept(it.jobId)
            }
        }
    }
}
