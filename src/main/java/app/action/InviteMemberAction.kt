/*
 * Data-class Action2 holding a conversation id and an optional group id that defaults to null.
 */
package app.action

import actions.Action2

data class InviteMemberAction(val conversationId: String, val groupId: String? = null) : Action2
