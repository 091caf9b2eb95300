/*
 * Closed set of polling failures, each with a fixed message.
 */
package com.welleno.android.core.data.exception

sealed class PollingException(override val message: String) : RuntimeException() {
    class Uninitialised : PollingException("Polling not initialised")
    /**
     * Carries the failing status code, while the message stays generic.
     */
    class Network(val statusCode: Int) : PollingException("Polling network exception")
}
