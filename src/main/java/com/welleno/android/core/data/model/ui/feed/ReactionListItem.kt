/*
 * Models the rows of a reaction list (a loading placeholder, a loading-more placeholder, an empty
 * state, and one row per FeedReaction), each exposing a Long id that the DiffItem methods pass to
 * list diffing.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.entity.feed.FeedReaction
import com.welleno.android.core.data.model.ui.base.DiffItem

sealed class ReactionListItem : DiffItem {
    abstract val id: Long

    data class Loading(
        val stableId: Long = 102_123,
    ) : ReactionListItem() {
        override val id: Long
            get() = stableId
    }

    data class LoadingMore(
        val stableId: Long = 102_124,
    ) : ReactionListItem() {
        override val id: Long
            get() = stableId
    }

    data class Empty(
        val stableId: Long = 102_121,
        val titleRes: Int?,
        val imageRes: Int?,
        val backgroundTint: Int?,
    ) : ReactionListItem() {
        override val id: Long
            get() = stableId
    }

    data class ReactionItem(val reaction: FeedReaction) : ReactionListItem() {
        override val id: Long
            get() = reaction.stableId
    }

    /**
     * Because every subtype is a data class, a change in any field changes this hash, so diffing
     * sees changed content while diffId keeps the row's identity.
     */
    override fun diffHash(): Int = hashCode()
    override fun diffId(): Long = id
}
