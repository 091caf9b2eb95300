/*
 * Groups the inputs for one fetch: group id, feed query and membership.
 */
package group.detail

import com.welleno.android.core.data.model.ui.feed.FeedQuery

data class FetchEvent(
    val groupId: String,
    val feedQuery: FeedQuery,
    val isMember: Boolean
)
