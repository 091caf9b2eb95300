/*
 * Immutable value carrying one optional email, null when none is given.
 */
package app.hilt2

data class WaitingListJoinedAction(val email: String? = null)
