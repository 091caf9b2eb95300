package events

/**
 * Posted when a conversation row in the inbox is swiped to toggle its read state.
 */
object ConversationSwipedEvent
