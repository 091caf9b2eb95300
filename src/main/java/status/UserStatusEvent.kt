package status

/**
 * Posted on the event bus to open the user's status.
 */
object UserStatusEvent
