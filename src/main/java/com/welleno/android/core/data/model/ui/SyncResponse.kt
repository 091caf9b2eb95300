package com.welleno.android.core.data.model.ui

/**
 * The outcome of a sync with the server; failures travel as stream errors.
 */
sealed class SyncResponse {
    object Success : SyncResponse()
}
