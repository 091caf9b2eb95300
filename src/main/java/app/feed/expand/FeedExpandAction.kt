package app.feed.expand

import actions.Action2

/**
 * Opens the expand-audience screen of the feed event with this [eventId].
 */
data class FeedExpandAction(val eventId: String) : Action2
