package com.welleno.android.core.data.work.jobs.notification

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import java.util.concurrent.TimeUnit

import app.util.toIsoString

import jobs.DataBuilderHolder
import jobs.PeriodicJob

import org.joda.time.DateTime

/**
 * Sends again a "mark all read" that failed to reach the backend. The time is the one taken when
 * the user cleared the list, so a late retry does not mark later notifications read.
 */
class MarkAllNotificationsReadJob(
    readAt: DateTime,
) : PeriodicJob {
    private val inputData = DataBuilderHolder.builder()
        .putString(KEY_READ_AT, readAt.toIsoString())
        .build()

    /** A newer "mark all read" replaces a pending one. */
    override val tag = "MARK_ALL_NOTIFICATIONS_READ"
    override val existingWorkPolicy = ExistingWorkPolicy.REPLACE

    override val workRequest = OneTimeWorkRequest.Builder(MarkAllNotificationsReadWorker::class.java)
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
        private const val KEY_READ_AT = "read_at"

        fun getReadAt(data: Data): String? = data.getString(KEY_READ_AT)
    }
}
