package actions

/** Opens the settings of the conversation [conversationId]: a tap on the thread's title posts it. */
data class ConversationDetailAction(val conversationId: String) : Action2
