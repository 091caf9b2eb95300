package app.members.model

/**
 * A tap on a group row of a conversation's members: expands or collapses the group [groupId].
 */
data class ExpandGroupClick(val groupId: String)
