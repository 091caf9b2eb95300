/*
 * Names the event and optional reaction type for one reactions load.
 */
package app.feed.reactions

import com.welleno.android.core.data.model.entity.feed.ReactionType

data class FeedReactionFetchEvent(
    val eventId: String,
    val reactionType: ReactionType?,
)
