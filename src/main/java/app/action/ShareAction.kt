package app.action

import actions.Action2

/** Asks to list the members of the conversation [conversationId]; its settings' members row posts it. */
data class ShareAction(val conversationId: String) : Action2
