package actions

/** Opens the media and documents shared in the conversation [conversationId]. */
data class MediaDocsAction(val conversationId: String) : Action2
