/*
 * Holds what the reactions pager shows for one event: per-type counts (which may be null), the
 * total and the reaction list.
 */
package app.feed.reactions2

import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.ui.feed.Reaction

data class ReactionsPagerUiModel(
    val eventId: String,
    val reactionCounts: Map<ReactionType, Int>?,
    val totalReactionCount: Int,
    val reactions: List<Reaction>
)
