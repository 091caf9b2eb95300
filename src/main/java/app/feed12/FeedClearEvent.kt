package app.feed12

/** Posted when the scheduled posts entry of a feed is tapped; it carries no data. */
object FeedClearEvent
