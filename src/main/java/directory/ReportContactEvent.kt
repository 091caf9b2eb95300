package directory

/**
 * Asks a user list to sync its users with the server.
 */
object ReportContactEvent
