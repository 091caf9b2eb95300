/*
 * Data value carrying a user id, which may be null.
 */
package actions

data class DirectReportsAction(val userId: String?) : Action2
