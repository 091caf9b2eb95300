package app.group

/**
 * What the current user may do in a group. value is the string matched against the group's
 * permissions list.
 */
sealed class GroupPermission(val value: String) {
    object CanJoin : GroupPermission("CAN_JOIN")
    object CanLeave : GroupPermission("CAN_LEAVE")
    object AddToConversation : GroupPermission("ADD_TO_CONVERSATION")
    object AddTeamMember : GroupPermission("ADD_TEAM_MEMBER")
    object RemoveTeamMember : GroupPermission("REMOVE_TEAM_MEMBER")
    object GrantTeamAdmin : GroupPermission("GRANT_TEAM_ADMIN")
    object RevokeTeamAdmin : GroupPermission("REVOKE_TEAM_ADMIN")
    object UpdateMetadata : GroupPermission("UPDATE_METADATA")
}
