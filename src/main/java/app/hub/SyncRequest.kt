package app.hub

/**
 * Asks the mandatory reads presenter to sync or reload. It carries no data, so one shared instance
 * serves every request.
 */
object SyncRequest
