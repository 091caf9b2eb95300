package events

/**
 * Posted once the restricted feed dialog has been closed.
 */
object RestrictedFeedClosedEvent
