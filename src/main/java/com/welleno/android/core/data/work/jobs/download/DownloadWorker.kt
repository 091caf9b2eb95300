/*
 * Runs one download job. It reads the job's input data, rejects skipped or incomplete input, can
 * promote itself to a foreground service with a progress notification, then subscribes to the
 * download stream and turns its outcome into a WorkManager Result. Every outcome is also posted to
 * the event bus as a DownloadEvent carrying the job id and the file's content URI.
 */
package com.welleno.android.core.data.work.jobs.download

import android.content.Context
import android.content.pm.ServiceInfo
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.download2.DownloadStatus
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import notification.NotificationData
import app.util.AndroidVersion.atLeastQ
import app.util.toContentUri
import com.welleno.android.core.data.managers.FileCacheManager
import jobs.ApiProvider
import jobs.WorkResultHelper
import jobs.WorkSkipHelper

class DownloadWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), WorkResultHelper, WorkSkipHelper {

    override val tag: String = DownloadWorker::class.java.simpleName
    private val provider = ApiProvider(applicationContext)
    private val downloadNotifier by lazy { DownloadNotifier(applicationContext, provider.dataManager, provider.dataManager.cacheStore) }

    override suspend fun doWork(): Result {
        val id = DownloadJob.getJobId(inputData)
        val downloadId = DownloadJob.getDownloadId(inputData)
        val filePath = DownloadJob.getFilePath(inputData)
        val mimeType = DownloadJob.getMimeType(inputData)
        val withoutNotification = DownloadJob.isWithoutNotification(inputData)
        val cookie = DownloadJob.getCookie(inputData)

        // Checked before any field validation; a skipped job ends as failure.
        if (shouldSkip(inputData)) return Result.failure()
        return try {
            when {
                // -1 is getJobId's default for a missing id. A missing download id or file path
                // also fails, and failure is not retried.
                id == -1L -> Result.failure()
                downloadId == null -> Result.failure()
                filePath == null -> Result.failure()
                else -> startDownload(id, downloadId, filePath, mimeType, withoutNotification, cookie)
            }
        } finally {
            // Runs after a validation failure, after a finished download, and after an exception
            // thrown by startDownload.
            releaseInput(inputData)
        }
    }

    private fun updateForeground(jobId: Long, filePath: String) {
        // The data-sync foreground service type is passed from Android Q on; older versions get 0.
        val setForegroundService = if (atLeastQ()) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        } else {
            0
        }

        // The notification title uses the last path segment, so "/files/docs/report.pdf" gives
        // "report.pdf".
        val name = filePath.split("/").lastOrNull() ?: ""
        setForegroundAsync(
            ForegroundInfo(
                DownloadNotifier.notificationId(jobId),
                downloadNotifier.createNotification(NotificationData(name)),
                setForegroundService
            )
        )
    }

    private fun startDownload(
        id: Long,
        downloadId: String,
        filePath: String,
        mimeType: String?,
        withoutNotification: Boolean,
        cookie: String?
    ): Result {
        // Stays failure unless a callback overwrites it. Each onNext replaces it, so the last
        // status emitted decides the outcome.
        var result: Result = Result.failure()

        // Promotion to the foreground happens before the download is subscribed to, so the
        // notification is up for the whole transfer.
        if (!withoutNotification) updateForeground(id, filePath)

        // Computed once, so every event posted for this job carries the same URI.
        val uri = filePath.toContentUri(provider.dataManager.context)

        FileCacheManager.FileCacheHelper.downloadFile2(provider.dataManager, id, downloadId, filePath, mimeType, cookie, provider.dataManager.configManager.downloadConfig())
            .subscribeBy(
                onError = { error ->
                    Logger.error(error, "Error downloading File")
                    provider.dataManager.rxEventBus.post(DownloadEvent.Failed(id, error, uri))
                    result = Result.failure()
                },
                onNext = { downloadStatus ->
                    result = when (downloadStatus) {
                        is DownloadStatus.Completed -> {
                            provider.dataManager.rxEventBus.post(DownloadEvent.Completed(id, uri, mimeType))
                            Result.success()
                        }
                        else -> {
                            // Any status other than Completed is reported as a failure with a
                            // generic Throwable.
                            provider.dataManager.rxEventBus.post(
                                DownloadEvent.Failed(id, Throwable("Unable to download file"), uri)
                            )
                            Result.failure()
                        }
                    }
                }
            )

        // Cancelled only when it was shown, using the same job id that gave the ForegroundInfo its
        // notification id.
        if (!withoutNotification) {
            downloadNotifier.cancelNotification(id)
        }

        return result
    }
}
