/*
 * An action carrying an event id and whether the feed card shows, which defaults to true.
 */
package feed.analytics

import actions.Action2

data class FeedEventAnalyticsAction(
    val eventId: String,
    val shouldShowFeedCard: Boolean = true
) : Action2
