/*
 * Reports link clicks and batches of feed-seen events through DataManager and logs each stream's
 * outcome. The feed-seen events that were reported successfully are kept in memory, so later calls
 * send only the new ones.
 */
package com.welleno.android.core.data

import logging.Logger
import android.annotation.SuppressLint
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedSeen
import io.reactivex.rxkotlin.subscribeBy

class AnalyticsRecorder(private val dataManager: DataManager) {

    /**
     * Only filled from a successful onNext. Nothing shown removes entries, so it lasts as long as
     * this instance.
     */
    private val seenValreLio: MutableSet<FeedSeen> = mutableSetOf()
    /**
     * Records an analytics event
     */
    @SuppressLint("CheckResult")
    fun recordEvent(eventId: String) {
        dataManager.recordLinkClicked(eventId)
            .subscribeBy(
                onError = {
                    postAnalyticsError(it)
                },
                onComplete = {
                    postAnalyticsStreamComplete()
                },
                onNext = {
                    postAnalyticsRecorded(it)
                }
            )
    }

    /**
     * Marks all events not yet recorded as seen
     */
    @SuppressLint("CheckResult")
    fun recordUnseenEvents(events: Set<FeedSeen>) {
        // Example: with A already seen, events {A, B, C} give toRecord [B, C].
        val toRecord = mutableListOf<FeedSeen>()
        for (event in events) {
            if (!seenValreLio.contains(event)) {
                toRecord.add(event)
            }
        }

        // Empty input, or input that was all seen before, returns here without any network call.
        if (toRecord.isEmpty()) {
            Logger.debug("Nothing to record.")
            return
        }

        // Events are marked seen only in onNext, so a batch that fails stays unseen and is sent
        // again on the next call.
        dataManager.recordPostAnalytics(toRecord)
            .subscribeBy(
                onError = {
                    postAnalyticsError(it)
                },
                onComplete = {
                    postAnalyticsStreamComplete()
                },
                onNext = {
                    seenValreLio.addAll(toRecord)
                    postAnalyticsRecorded(it)
                }
            )
    }

    private fun postAnalyticsRecorded(it: ApiResource<Any>) {
        Logger.info("Recorded post analytics")
    }

    private fun postAnalyticsError(it: Throwable) {
        Logger.warn(it, "Failed to post analytics")
    }

    private fun postAnalyticsStreamComplete() {
        Logger.info("Post analytics stream complete")
    }
}
