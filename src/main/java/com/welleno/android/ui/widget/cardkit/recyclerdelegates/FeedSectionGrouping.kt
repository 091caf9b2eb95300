package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.welleno.android.core.data.model.remote.feed.sections.CardSection

/**
 * Interface to be implemented by a feed delegate that checks whether the current section
 * is of the same type as the following section.
 */
interface FeedSectionGrouping {

    fun isFollowedBySameType(
        items: List<CardSection>,
        position: Int
    ): Boolean {
        val followingItem = if (items.size > position + 1) items[position + 1] else null
        // Compares exact runtime classes. The last item always yields false: with size 3, position
        // 2 has no follower.
        return followingItem != null && followingItem.javaClass == items[position].javaClass
    }

    fun List<CardSection>.hasValidNextGroupedItem(position: Int): Boolean = isFollowedBySameType(this, position)
}
