/*
 * Carries the alias and feed query for a scheduled-posts request.
 */
package feed.items

import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery

data class ScheduledPostsFetchEvent(
    val currentAlias: AliasSenderItem?,
    val feedQuery: FeedQuery
)
