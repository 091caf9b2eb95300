package admin

/**
 * Asks the notification centre to sync its notifications with the server.
 */
sealed class SyncEvent {
    object Sync : SyncEvent()
}
