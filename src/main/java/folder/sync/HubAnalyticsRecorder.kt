/*
 * Sends hub item-seen events through DataManager, dropping duplicates across calls. Each instance
 * remembers which strings it has tracked and never tracks them again.
 */
package folder.sync

import timber.log.Timber
import analytics.events.SuggestedHubItemsSeenEvent
import android.annotation.SuppressLint
import com.welleno.android.core.data.DataManager

class HubAnalyticsRecorder(
    private val dataManager: DataManager
) {

    private val recordedEvents: MutableSet<String> = mutableSetOf()

    @SuppressLint("CheckResult")
    fun recordEvents(events: Set<String>) {
        // For example, with {a} already recorded, events {a, b} tracks only [b]; if every event
        // was seen before, it logs and returns.
        val newEvents = events.filter { !recordedEvents.contains(it) }
        if (newEvents.isEmpty()) {
            Timber.Forest.d("Nothing to record.")
            return
        }

        dataManager.trackEvent(SuggestedHubItemsSeenEvent(newEvents))
        recordedEvents.addAll(newEvents)
        Timber.Forest.d("Recorded hub analytics $newEvents")
    }
}
