package app.stories.expired

import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.story.Story

/**
 * A data class representing the state of the expired inbox UI.
 */
data class ExpiredStoriesState(
    val stories: List<Story>,
    val isRefreshing: Boolean,
    val syncState: InitialSyncState,

) {
    /**
     * An empty list during sync does not count, so the empty state waits until the initial sync is
     * complete.
     */
    fun isEmptyAndComplete(): Boolean = syncState == InitialSyncState.Complete && stories.isEmpty()
}
