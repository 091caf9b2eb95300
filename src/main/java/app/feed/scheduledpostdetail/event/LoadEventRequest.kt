package app.feed.scheduledpostdetail.event

/** Asks for the scheduled post with this id, to show its detail. */
data class LoadEventRequest(val id: String)
