package app.feed.audience

/**
 * Asks for the users of the feed event with this [eventId].
 */
data class FeedUsersEvent(val eventId: String)
