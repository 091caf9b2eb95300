package inbox.events

/**
 * Posted on the event bus to open the conversation with the user [userId].
 */
data class UserEvent(val userId: String)
