/*
 * Throwable with a fixed message that wraps the cause of a failed unknown-user sync.
 */
package app.error2

class UnknownUserSyncException(
    cause: Throwable
) : Throwable(
    "Unknown user sync failed",
    cause
)
