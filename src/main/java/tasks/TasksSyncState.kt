/*
 * Tasks sync is idle or running, optionally flagged as a first-page fetch.
 */
package tasks

sealed class TasksSyncState {

    object Idle : TasksSyncState()

    data class TasksSyncEvent(val firstPage: Boolean = false) : TasksSyncState()

}
