/*
 * Carries a position, 0 by default, and an optional group id.
 */
package app.groups2

data class GroupsUiEvent(
    val position: Int? = 0,
    val groupId: String? = null
)
