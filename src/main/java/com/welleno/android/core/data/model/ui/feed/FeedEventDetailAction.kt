/*
 * Action that asks to open a feed event's details. It finds the event either by event id or by
 * story id, and can carry a message id and an extra used when opening comments.
 */
package com.welleno.android.core.data.model.ui.feed

import actions.Action

sealed class FeedEventDetailAction(open val extra: CardClickAction.FeedCardClick.OpenComments.Extra?, open val shouldShowFeedEvent: Boolean) : Action {
    data class EventId(
        val eventId: String,
        val messageId: String? = null,
        override val extra: CardClickAction.FeedCardClick.OpenComments.Extra? = null,
        override val shouldShowFeedEvent: Boolean = true,
    ) : FeedEventDetailAction(extra, shouldShowFeedEvent)

    /**
     * Unlike EventId, messageId has no default here, so callers must pass it, even as null.
     */
    data class StoryId(
        val storyId: String,
        val messageId: String?,
        override val extra: CardClickAction.FeedCardClick.OpenComments.Extra? = null,
        override val shouldShowFeedEvent: Boolean = true,
    ) : FeedEventDetailAction(extra, shouldShowFeedEvent)
}
