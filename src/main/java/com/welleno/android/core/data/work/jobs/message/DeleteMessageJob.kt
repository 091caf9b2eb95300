/*
 * Describes one background message deletion for WorkManager. The id goes into input data under
 * "message_id", and a one-time request for DeleteMessageWorker is built with a per-message tag,
 * REPLACE policy, backoff and a network constraint. The worker reads the id back through
 * getMessageId, so that key must match on both sides.
 */
package com.welleno.android.core.data.work.jobs.message

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy

import java.util.concurrent.TimeUnit

import jobs.DataBuilderHolder
import jobs.PeriodicJob

class DeleteMessageJob(
    messageId: String,
    replaceExisting: Boolean,
) : PeriodicJob {
    private val inputData = DataBuilderHolder.builder()
        .putString("message_id", messageId)
        .build()
    override val tag = "DELETE_MESSAGE_${messageId}"
    override val existingWorkPolicy = ExistingWorkPolicy.REPLACE

    /**
     * This is declared after inputData and tag because property initializers run in order, so
     * moving it above them would read unset values.
     */
    override val workRequest = OneTimeWorkRequest.Builder(DeleteMessageWorker::class.java)
        .addTag(tag)
        .setInputData(inputData)
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.SECONDS,
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build(),
        )
        .apply {
            // The request is expedited only when replaceExisting is true; once the expedited quota
            // is used up, it runs as ordinary work instead.
            if (replaceExisting) setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        .build()

    companion object {
        fun getMessageId(data: Data): String? {
            return data.getString("message_id")
        }
    }
}
