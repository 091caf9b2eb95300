package events

/**
 * Posted when the user changes the inbox's contents, e.g. by marking a conversation read or unread.
 */
object InboxChangedEvent
