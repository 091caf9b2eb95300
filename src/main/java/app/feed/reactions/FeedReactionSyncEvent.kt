/*
 * Sync request; firstPage is passed on as the forced flag.
 */
package app.feed.reactions

import com.welleno.android.core.data.model.entity.feed.ReactionType

data class FeedReactionSyncEvent(
    val eventId: String,
    val reactionType: ReactionType?,
    val firstPage: Boolean
)
