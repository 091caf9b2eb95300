package app.messagestore

/**
 * A message that arrived through polling as a reply to a story: which conversation and message it
 * is, whether it is a reply in a thread, and whether the current user sent it.
 */
data class NewMessageStoreItem(
    val conversationId: String,
    val messageId: String,
    val isReply: Boolean,
    val isOwnMessage: Boolean
)
