/*
 * Value holding an integer type and an optional group id, null by default.
 */
package app.members.model

data class LoadMoreAction(val type: Int, val groupId: String? = null)
