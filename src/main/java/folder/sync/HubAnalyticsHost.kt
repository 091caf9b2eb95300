/*
 * Batches hub item-seen strings from a host's relay and passes them to its recorder.
 * startRecording subscribes to eventRelay, adds each string to the shared pendingEvents set,
 * buffers, and on each non-empty batch records the whole pending set. Disposing the subscription
 * records whatever is still pending. pendingEvents is locked on itself around adds, copies and
 * removals, and entries leave it only after recording.
 */
package folder.sync

import timber.log.Timber
import com.jakewharton.rxrelay2.PublishRelay
import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

interface HubAnalyticsHost {
    val eventRelay: PublishRelay<String>
    var analyticsDisposable: Disposable?
    val pendingEvents: MutableSet<String>
    val analyticsRecorder: HubAnalyticsRecorder

    object HubAnalyticsHelper {
        fun startRecording(host: HubAnalyticsHost) {
            // Disposing the earlier subscription first keeps a second call from leaving two
            // pipelines running, and that dispose flushes the old pipeline's pending events.
            host.analyticsDisposable?.dispose()
            host.analyticsDisposable = host.eventRelay
                .doOnDispose {
                    disposePending(host)
                }
                .map { synchronized(host.pendingEvents) { host.pendingEvents.add(it) }; it }
                .buffer(6, TimeUnit.SECONDS, 30)  // Flushes every 6 seconds or after 30 events.
                .filter { it.isNotEmpty() }
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    Timber.Forest.i("Recording hub analytics for: $it")
                    // Records the full pending set rather than the buffered batch, so events left
                    // over from earlier batches are included too.
                    recordAnalytics(host, host.pendingEvents)
                }
        }

        @SuppressLint("CheckResult")
        private fun disposePending(host: HubAnalyticsHost) {
            if (host.pendingEvents.isEmpty()) return
            // Takes a copy of the set under its lock, so the copy recorded later on the
            // computation thread is not changed by concurrent adds.
            Observable.just(synchronized(host.pendingEvents) { host.pendingEvents.toSet() })
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    if (it.isNotEmpty()) {
                        Timber.Forest.i("Dispose Recording post analytics for: $it")
                        recordAnalytics(host, it)
                    }
                }
        }

        // Record Analytics, and then blanks the events.
        private fun recordAnalytics(host: HubAnalyticsHost, set: Set<String>) {
            val recorded = synchronized(host.pendingEvents) { set.toSet() }
            host.analyticsRecorder.recordEvents(recorded)
            // Removes only the recorded snapshot, so events added during recording stay pending
            // for the next batch.
            synchronized(host.pendingEvents) { host.pendingEvents.removeAll(recorded) }
        }
    }
}
