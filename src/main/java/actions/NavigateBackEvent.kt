package actions

/**
 * Posted on the event bus to close the external service web view.
 */
object NavigateBackEvent
