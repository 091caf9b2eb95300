package actions

/**
 * Posted on the event bus to close the connector web view.
 */
object RelaySubject
