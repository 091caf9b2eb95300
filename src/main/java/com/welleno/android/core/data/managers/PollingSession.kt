/*
 * Holds the state of one polling session: its poll and retry subscriptions, its tag, the time it
 * last polled and its polling container. The factory builds a fresh session whose container starts
 * with nextSequenceId 1. All fields except the container start out null.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.polling.PollingContainer
import com.welleno.android.core.data.model.remote.polling.PollingDataResource
import io.reactivex.disposables.Disposable
import org.joda.time.DateTime

class PollingSession(
    var pollDisposable: Disposable? = null,
    var retryDisposable: Disposable? = null,
    var pollTag: String? = null,
    var lastPolledAt: DateTime? = null,
    var pollingContainer: PollingContainer
) {
    companion object PollingSessionFactory {
        fun newSession(newPollTag: String? = null): PollingSession {
            val newSessionPollingContainer: PollingContainer = buildPollingContainer(newPollTag)
            return PollingSession(
                pollTag = newPollTag,
                pollingContainer = newSessionPollingContainer
            )
        }

        fun buildPollingContainer(pollTag: String?): PollingContainer {
            val sequenceData = PollingDataResource(
                nextSequenceId = 1
            )

            // The starting resource carries code "0" around the initial sequence data.
            val containerResource = ApiResource(sequenceData, code = "0")

            // A null tag becomes an empty string in the container, while the session itself keeps
            // pollTag as null.
            return PollingContainer(pollTag.orEmpty(), containerResource, null)
        }
    }
}
