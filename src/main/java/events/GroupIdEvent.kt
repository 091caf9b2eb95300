package events

/**
 * Asks a group's conversation list to load; groupId is the group, or null when none is selected.
 */
data class GroupIdEvent(val groupId: String?)
