/*
 * Carries a feed event id and the reaction to send, or null.
 */
package app.feed.reaction

import com.welleno.android.core.data.model.ui.feed.Reaction

data class ReactionEvent(val id: String, val reaction: Reaction?)
