package actions

/** Asks to add people to the conversation [conversationId]; its settings' add-members row posts it. */
data class AddMembersEvent(val conversationId: String) : Action2
