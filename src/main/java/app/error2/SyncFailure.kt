package app.error2

/**
 * Sealed, so a when over its subtypes can be exhaustive.
 */
sealed class SyncFailure : Throwable() {

    /**
     * Unknown failure type.
     */
    object Unknown : SyncFailure()
}
