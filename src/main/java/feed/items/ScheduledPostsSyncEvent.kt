/*
 * Carries the alias and feed query for syncing scheduled posts; firstPage defaults to false.
 */
package feed.items

import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery

data class ScheduledPostsSyncEvent(
    val firstPage: Boolean = false,
    val currentAlias: AliasSenderItem?,
    val feedQuery: FeedQuery
)
