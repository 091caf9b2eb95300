package app.members.model

/**
 * Asks for the members of the conversation [id].
 */
data class ConversationUiEvent(val id: String)
