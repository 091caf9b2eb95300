package feed.view

import com.jakewharton.rxrelay2.PublishRelay
import android.annotation.SuppressLint
import app.base.HasFragment
import app.logging.Logger
import app.util.toIsoString
import com.welleno.android.core.data.AnalyticsRecorder
import com.welleno.android.core.data.model.remote.feed.FeedSeen
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * This trait can be mixed into a fragment or view to track seen posts
 * In order to do so, it requires a disposables to watch as well as an analytics tracker.
 * It tracks a set of seen posts, waits for a batch of posts and perform persisting by
 * delegating to the analytics tracker.
 * On dispose, any leftover posts in the buffer will be persisted as well.
 */
interface FeedSeenTracker:HasFragment {

    // post id stream, on seen post. The id will be any string
    val postIdStream: PublishRelay<String>

    val disposables: CompositeDisposable

    val tracker: AnalyticsRecorder

    val seenSet: MutableSet<FeedSeen>

    fun resetTracking()


    object FeedSeenTrackerSupport {


        @SuppressLint("CheckResult")
        private fun disposeSeenAnalytics(tracker: FeedSeenTracker) {
            // Nothing buffered means nothing to flush, so no background work is scheduled.
            if(tracker.seenSet.isEmpty()){
                return
            }
            // The live set is emitted, not a copy. persistSeen snapshots it with toSet before
            // removing the recorded entries, so recordUnseenEvents never sees a changing set.
            Observable.just(tracker.seenSet)
                .subscribeOn(Schedulers.io())
                .subscribe { seen ->
                    if (seen.isNotEmpty()) {
                        Logger.log.info("Dispose Recording post analytics for: $seen")
                        persistSeen(tracker, seen)
                    }
                }
        }

        private fun persistSeen(trackingSupport: FeedSeenTracker,seen:Set<FeedSeen>) {
            val batch = synchronized(trackingSupport.seenSet) { seen.toSet() }
            trackingSupport.tracker.recordUnseenEvents(batch)
            synchronized(trackingSupport.seenSet) { trackingSupport.seenSet.removeAll(batch) }
        }

        fun trackSeenPosts(trackingSupport: FeedSeenTracker) {
            // Disposing this subscription fires doOnDispose, which flushes whatever is still in
            // seenSet.
            trackingSupport.disposables.add(
                trackingSupport.postIdStream
                    .doOnDispose { disposeSeenAnalytics(trackingSupport) }
                    .map { postId ->
                        val seen = FeedSeen(
                            eventId = postId,
                            openedAt = DateTime.now().toIsoString()
                        )
                        // Each post is also kept in seenSet so that posts still waiting in the
                        // buffer at dispose time are not lost.
                        synchronized(trackingSupport.seenSet) { trackingSupport.seenSet.add(seen) }
                        seen

                    }
                    // emit a batch every 6 seconds or as soon as 30 posts are collected
                    .buffer(6L, TimeUnit.SECONDS, 30)
                    .filter{it.isNotEmpty()}
                    .subscribeOn(Schedulers.io())
                    .subscribe { seen ->
                        Logger.log.info("Recording post analytics for: $seen")
                        // The filter guarantees this batch is non-empty. toSet merges entries that
                        // compare equal.
                        persistSeen(trackingSupport, seen.toSet())

                    }
            )
        }

    }


}
