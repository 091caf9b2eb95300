/*
 * Pairs a fetch event with a feed sync UI event.
 */
package group.detail

import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent

data class SyncEvent(
    val fetchEvent: FetchEvent,
    val feedSync: FeedSyncUiEvent
)
