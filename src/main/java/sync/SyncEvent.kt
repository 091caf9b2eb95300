package sync

/** What starts a run of a presenter's sync: a trigger from its view. */
sealed class SyncEvent {
    object Trigger : SyncEvent()
}
