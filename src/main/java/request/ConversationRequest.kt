package request

/** Asks a conversation presenter for the conversation with this id. */
data class ConversationRequest(val conversationId: String)
