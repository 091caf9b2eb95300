/*
 * Describes a one-time upload job for a single feed event: the event id goes into the work input
 * data and into a per-event tag, and the worker reads it back through getEventId.
 */
package com.welleno.android.core.data.work.jobs.upload

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import java.util.concurrent.TimeUnit
import jobs.DataBuilderHolder
import jobs.PeriodicJob

class UploadJobRequest(
    override val tag: String,
    private val data: Data
) : PeriodicJob {

    /**
     * Built once at construction: retries back off exponentially from one second, and the job runs
     * only while a network connection is available.
     */
    override val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(UploadWorker::class.java)
        .addTag(tag)
        .setInputData(data)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
        .setConstraints(Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build())
        .build()

    override val existingWorkPolicy = ExistingWorkPolicy.REPLACE

    companion object Factory {
        fun create(eventId: String): UploadJobRequest {
            // Example: event id abc gives tag UPLOAD_JOB_abc, so each event gets its own tag.
            val tag = "UPLOAD_JOB_$eventId"
            val data = DataBuilderHolder.builder()
                .putString("event_id", eventId)
                .build()

            return UploadJobRequest(tag, data)
        }

        fun getEventId(data: Data): String? {
            return data.getString("event_id")
        }
    }
}
