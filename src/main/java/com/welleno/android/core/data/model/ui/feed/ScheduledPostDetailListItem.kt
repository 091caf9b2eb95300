package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.remote.feed.DeliverySchedule
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/**
 * Sealed class representing different types of items that can be displayed in the scheduled post detail screen
 */
sealed class ScheduledPostDetailListItem : DiffItem {

    /**
     * Feed event item, diffed by its event ID
     */
    data class FeedEvent(
        val event: FeedEventModel,
    ) : ScheduledPostDetailListItem() {
        /**
         * Keyed on the event ID alone, so edits to the event keep the same item.
         */
        override fun diffId(): Long = event.eventId.hashCode().toLong()
    }

    /**
     * Header with resource ID
     */
    data class Header(
        val titleRes: Int,
    ) : ScheduledPostDetailListItem()

    /**
     * Schedule information showing when the post is set to be sent
     */
    data class SendOn(
        val eventId: String,
        val schedule: DeliverySchedule,
    ) : ScheduledPostDetailListItem()

    /**
     * Loading placeholder with a stable diff ID
     */
    data class Loading(
        val stableId: Long = 102123L,
    ) : ScheduledPostDetailListItem() {
        override fun diffId(): Long = stableId
    }

    /**
     * Action button for a scheduled post
     */
    data class Button(
        val eventId: String,
        val titleRes: Int,
        val iconRes: Int,
        val iconTint: Int? = null,
        val aliasId: String? = null,
        val clickAction: ScheduledPostDetailButtonAction,
    ) : ScheduledPostDetailListItem()

    /**
     * Data-class hashCode covers every property, so for Header, SendOn and Button any change in
     * content yields a new ID and the item is treated as a different item.
     */
    override fun diffId(): Long = hashCode().toLong()
    /**
     * Changes whenever any property changes, which marks content as changed.
     */
    override fun diffHash(): Int = hashCode()
}
