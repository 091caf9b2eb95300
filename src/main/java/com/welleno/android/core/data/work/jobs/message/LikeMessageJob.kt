/*
 * Builds the WorkManager request that sends one like or unlike. The message id and the flag go
 * into input data, and LikeMessageWorker reads them back through the two parse functions, which
 * must use the same keys as the builder.
 */
package com.welleno.android.core.data.work.jobs.message

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import java.util.concurrent.TimeUnit

import jobs.DataBuilderHolder
import jobs.PeriodicJob

class LikeMessageJob(
    messageId: String,
    like: Boolean,
) : PeriodicJob {
    private val inputData = DataBuilderHolder.builder()
        .putString("message_id", messageId)
        .putBoolean("is_like", like)
        .build()
    /**
     * This is a per-message tag, so id "42" gives "LIKE_MESSAGE_42". Unlike the delete and edit
     * jobs, this request is never expedited.
     */
    override val tag = "LIKE_MESSAGE_$messageId"
    override val existingWorkPolicy = ExistingWorkPolicy.REPLACE
    override val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(LikeMessageWorker::class.java)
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
        .build()

    companion object {
        fun parseIsLike(data: Data): Boolean {
            // An absent flag reads as false, so input without "is_like" is treated as an unlike.
            return data.getBoolean("is_like", false)
        }

        fun parseMessageId(data: Data): String? {
            return data.getString("message_id")
        }
    }
}
