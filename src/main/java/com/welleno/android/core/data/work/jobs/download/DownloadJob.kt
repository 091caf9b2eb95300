/*
 * Packs a download request into WorkManager input data and builds a one-time work request that
 * runs DownloadWorker only while a network is connected. The companion's create writes each field
 * under a string key, and its getters read the same keys back inside the worker, so a key renamed
 * on one side must be renamed on the other. The tag is built from the job id, so id 42 always
 * gives "DOWNLOAD_JOB_42".
 */
package com.welleno.android.core.data.work.jobs.download

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import java.util.concurrent.TimeUnit
import jobs.DataBuilderHolder
import jobs.WorkJob

class DownloadJob(
    override val tag: String,
    private val data: Data
) : WorkJob {

    override val existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE

    override val workRequest: OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            .addTag(tag)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()

    companion object {
        fun create(id: Long, downloadId: String, filePath: String, mimeType: String?, downloadWithoutNotification: Boolean, cookie: String?): DownloadJob {
            val tag = "DOWNLOAD_JOB_$id"
            val data = DataBuilderHolder.builder()
                .putLong("id", id)
                .putString("download_id", downloadId)
                .putString("file_path", filePath)
                .putString("mime_type", mimeType)
                .putBoolean("download_without_notification", downloadWithoutNotification)
                .putString( "cookie", cookie)
                .build()
            return DownloadJob(tag, data)
        }

        // -1 comes back when no id was stored, and the worker treats that as invalid input.
        fun getJobId(data: Data) = data.getLong("id", -1)
        fun getDownloadId(data: Data) = data.getString("download_id")
        fun getFilePath(data: Data) = data.getString("file_path")
        fun getMimeType(data: Data) = data.getString("mime_type")
        // Defaults to true, so input without this key runs with no foreground notification.
        fun isWithoutNotification(data: Data) = data.getBoolean("download_without_notification", true)
        fun getCookie(data: Data) = data.getString("cookie")
    }
}
