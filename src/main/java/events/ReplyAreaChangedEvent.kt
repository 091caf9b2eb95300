package events

/**
 * Posted when the reply area's content changes: a message was sent from it or its quote removed.
 */
class ReplyAreaChangedEvent
