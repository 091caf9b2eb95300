/*
 * Carries the id of a group to open; membership defaults to true.
 */
package actions

data class GroupDetailAction(val groupId: String, val isMember: Boolean = true) : Action2
