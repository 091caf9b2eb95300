package postevents

/** Posted once a new post has been sent from the share box. */
object PostCreatedEvent
