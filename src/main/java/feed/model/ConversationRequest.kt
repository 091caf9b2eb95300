package feed.model

/**
 * Asks for one message of a post's comments, such as the one a reply quotes.
 */
data class ConversationRequest(val id: String)
