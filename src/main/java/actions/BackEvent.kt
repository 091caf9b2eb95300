package actions

/**
 * Posted on the event bus to leave the folder web view directly.
 */
object BackEvent
