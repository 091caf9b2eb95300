package app.conversation.media

/** Asks for the media or documents of the conversation [id]: the first page, or the next one. */
data class ConversationIdEvent(val id: String) {
    val conversationId: String get() = id
}
