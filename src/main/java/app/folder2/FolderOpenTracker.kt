/*
 * Batches folder-open ids for the data layer. Ids pushed through trackFolderOpened are timestamped
 * by the pipeline the constructor builds, grouped every 6 seconds or 30 items, and each non-empty
 * group goes to markFoldersSeen. The mapping step and the batch handler share pendingFolders, and
 * each access locks on the list itself.
 */
package app.folder2

import com.jakewharton.rxrelay2.PublishRelay
import android.annotation.SuppressLint
import app.util.toIsoString
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.managers.markFoldersSeen
import com.welleno.android.core.data.model.remote.folder.FolderOpened
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import logging.Logger
import org.joda.time.DateTime

class FolderOpenTracker(private val dataManager: DataManager)  {

    /**
     * A PublishRelay drops ids accepted while nothing is subscribed, so the pipeline is subscribed
     * from init.
     */
    private val openEvents: PublishRelay<String> = PublishRelay.create()
    private var subscription: Disposable? = null
    private val pendingFolders = mutableListOf<FolderOpened>()

    init {
        subscribe()
    }

    /**
     * The clear runs as soon as the post has been started, not when the request finishes.
     */
    private fun postAndClear(events: List<FolderOpened>) {
        postFolderAnalytics(events)
        synchronized(pendingFolders) { pendingFolders.clear() }
    }

    @SuppressLint("CheckResult")
    private fun postFolderAnalytics(events: List<FolderOpened>) {
        dataManager.markFoldersSeen(events)
            .subscribeBy(
                onError = { Logger.error(it, "Failed to post analytics") },
                onComplete = { Logger.debug("Post analytics stream complete") },
                onNext = { Logger.debug("Recorded post analytics") }
            )
    }

    private fun subscribe() {
        subscription?.dispose()
        // Opens are batched per 6 seconds or 30 items; empty batches are skipped
        subscription = openEvents
            .map {
                // The timestamp is taken when the id passes through map, before it waits in a
                // batch.
                val time = DateTime.now()
                FolderOpened(it, time.toIsoString()).also { opened ->
                    synchronized(pendingFolders) { pendingFolders.add(opened) }
                }
            }
            .buffer(6L, TimeUnit.SECONDS, 30)
            .filter { it.isNotEmpty() }
            .subscribeOn(Schedulers.computation())
            .subscribe {
                // Example: three opens inside one 6-second window arrive here as a single list of
                // three.
                Logger.debug("Recording folder analytics for: $it")
                postAndClear(it)
            }
    }

    fun trackFolderOpened(id: String) {
        openEvents.accept(id)
    }
}
