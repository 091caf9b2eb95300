package app.conversation.request

/** Asks for the conversation [conversationId]. */
data class ConversationRequest(val conversationId: String)
