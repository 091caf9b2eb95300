/*
 * Builds the WorkManager request that resends one notification's read mark. The notification id
 * goes into the input data under a private key, and MarkNotificationReadWorker reads it back
 * through getNotificationId. The tag carries the id, so requests for different notifications stay
 * apart.
 */
package com.welleno.android.core.data.work.jobs.notification

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import java.util.concurrent.TimeUnit

import jobs.DataBuilderHolder
import jobs.PeriodicJob

/**
 * Sends again a notification read mark that failed to reach the backend.
 */
class MarkNotificationReadJob(
    notificationId: String,
) : PeriodicJob {
    private val inputData = DataBuilderHolder.builder()
        .putString(KEY_NOTIFICATION_ID, notificationId)
        .build()

    /** One job per notification: a pending one is kept. */
    override val tag = "MARK_NOTIFICATION_READ_${notificationId}"
    override val existingWorkPolicy = ExistingWorkPolicy.KEEP

    /**
     * Failed attempts are retried with exponentially growing delays from the 1-second base, and
     * each attempt waits for a connected network.
     */
    override val workRequest = OneTimeWorkRequest.Builder(MarkNotificationReadWorker::class.java)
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
        private const val KEY_NOTIFICATION_ID = "notification_id"

        // Returns null when the data holds no id, which the worker treats as nothing to send.
        fun getNotificationId(data: Data): String? = data.getString(KEY_NOTIFICATION_ID)
    }
}
