package app.action

import actions.Action2

/** Asks to edit the subject and description of the conversation [conversationId]; its settings' title posts it. */
data class AddMembersAction(val conversationId: String) : Action2
