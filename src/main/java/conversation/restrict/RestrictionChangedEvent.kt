package conversation.restrict

import actions.Action2

/** Asks to choose who may post in the conversation [conversationId]; its settings' restrict row posts it. */
data class RestrictionChangedEvent(val conversationId: String) : Action2
