package app.feed.scheduledpostdetail.event

/** Asks for the scheduled post with this id again. */
data class RefreshEventRequest(val id: String)
