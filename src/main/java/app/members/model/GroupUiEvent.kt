/*
 * Immutable value pairing a conversation id with a group id.
 */
package app.members.model

data class GroupUiEvent(val conversationId: String, val groupId: String)
