/*
 * Uploads the pending attachments of one feed event as a WorkManager job and tracks progress in
 * the stored processor state. doWork reads the event id, then uploadAttachments builds one
 * multipart request per readable attachment and runs them one after another, blocking on each.
 * Progress and completion events update the saved state inside a database transaction and refresh
 * the foreground notification, while errors mark the state and cancel the notification. The final
 * state decides between success, retry and failure.
 */
package com.welleno.android.core.data.work.jobs.upload

import android.content.Context
import android.content.pm.ServiceInfo
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.welleno.android.core.data.managers.FeedPostManager
import com.welleno.android.core.data.managers.UploadEvent
import com.welleno.android.core.data.model.remote.feed.FeedPreviewAttachment
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import jobs.ApiProvider
import jobs.WorkResultHelper
import jobs.WorkSkipHelper
import logging.Logger
import multipart.MultipartUploadRequest
import app.feed.upload.FeedProcessorError
import app.feed.upload.FeedProcessorState
import app.feed.upload.UploadItem
import app.result.StringRes
import retrofit2.HttpException
import uploads.UploadNotificationInfo
import uploads.UploadResult
import app.util.AndroidVersion
import app.util.TextUrlUtils
import app.util.UriFileUtils
import app.util.toContentUri

class UploadWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params), WorkResultHelper, WorkSkipHelper {

    override val tag: String = UploadWorker::class.java.simpleName
    private val dataManager = ApiProvider(applicationContext)

    override suspend fun doWork(): ListenableWorker.Result {
        val eventId = UploadJobRequest.getEventId(inputData)

        // A duplicate input fails at once; once past this check, releaseInput in finally runs on
        // every exit, including a missing id and thrown exceptions.
        if (isDuplicate(inputData)) {
            return ListenableWorker.Result.failure()
        }
        try {
            if (eventId.isNullOrEmpty()) {
                return ListenableWorker.Result.failure()
            }
            return uploadAttachments(eventId)
        } finally {
            releaseInput(inputData)
        }
    }

    private fun uploadAttachments(eventId: String): ListenableWorker.Result {
        Logger.debug("Init upload: $eventId")

        // With no saved state for the event there is nothing to upload, so the job fails.
        val uploadState = dataManager.feedPostManager.findState(eventId) ?: return ListenableWorker.Result.failure()
        val attachments = uploadState.resource.previewAttachments

        Logger.debug("Uploading attachments: ${uploadState.resource.previewAttachments}")

        try {
            val data = attachments?.mapNotNull {
                // File URIs are turned into content URIs, and other strings are parsed as given.
                // Attachments whose URI or path ends up null are dropped by mapNotNull.
                val uri = if (TextUrlUtils.isFileUri(it.fileUri)) it.fileUri?.toContentUri(applicationContext) else Uri.parse(it.fileUri)
                val filePath = UriFileUtils.getUriPathOrEmpty(uri)

                if (uri == null || uri.path == null) {
                    return@mapNotNull null
                }

                val uploadItem = UploadItem(eventId, it.id, filePath, "${it.fileUri}")
                // The upload item is saved before the request is built, so it is recorded even if
                // a later step throws.
                FeedPostManager.FeedPostHelper.saveUploadItem(dataManager.feedPostManager, uploadItem)

                val name = it.fileName
                val extension = it.fileExtension
                // Example: name photo with extension jpg gives photo.jpg, while photo.jpg with jpg
                // stays as is; a null name yields an empty string.
                val fileName = when {
                    extension == null || name == null || name.endsWith(extension) -> name
                    else -> "$name.$extension"
                } ?: ""

                val request = MultipartUploadRequest(uri, applicationContext).apply {
                    setAttachmentId(it.id)

                    val requestParams = HashMap<String, String>().also { multimap ->
                        multimap["filename"] = fileName
                        multimap["attachment_id"] = it.id
                        multimap["encoding_profile"] = uploadState.resource.encodingProfile().value
                    }

                    setFields(requestParams)
                }

                Triple(request, it, uploadItem)
            }

            // Byte total across every request, e.g. 300 and 700 give 1000; it is passed with each
            // result so the state total covers all attachments.
            val totalRequestBytes = data?.map { it.first.totalBytes }?.sum() ?: 0L

            // The worker is promoted to foreground only when there is at least one request.
            if (!data.isNullOrEmpty()) {
                updateForeground(uploadState)
            }

            data?.forEach { triple ->
                val request = triple.first
                val attachment = triple.second
                val uploadItem = triple.third

                // blockingSubscribe keeps uploads sequential and holds this worker thread until
                // each finishes; an error in one goes to handleUploadError and the loop moves on
                // to the next attachment.
                dataManager.feedPostManager.createUploadObservable(request)
                    .map { UploadResult(it, attachment, eventId, uploadItem, totalRequestBytes) }
                    .observeOn(Schedulers.io())
                    .blockingSubscribe(
                        resultConsumer(),
                        errorConsumer(UploadEvent.Progress(0), attachment, eventId, uploadItem)
                    )
            }
        } catch (e: FileNotFoundException) {
            // A FileNotFoundException from any step stops the remaining attachments and fails
            // without retry.
            Logger.error(e, "File not found whilst uploading.")

            handleUploadError(e, eventId)
            return ListenableWorker.Result.failure()
        }

        val updatedState = dataManager.feedPostManager.findState(eventId)

        return when {
            // If the state no longer exists, both sides are null and compare equal, giving
            // success; a network error left by handleUploadError asks WorkManager to retry with
            // the job's backoff.
            updatedState?.uploadedAttachments == updatedState?.totalAttachments -> ListenableWorker.Result.success()
            updatedState?.error == FeedProcessorError.NetworkError -> ListenableWorker.Result.retry()
            else -> ListenableWorker.Result.failure()
        }
    }

    private fun resultConsumer(): Consumer<UploadResult> {
        return Consumer {
            val event = it.event
            val attachment = it.attachment
            val eventId = it.eventId
            val item = it.item
            val totalBytes = it.totalBytes
            // Each event re-reads the state inside one transaction so it builds on the latest
            // saved counts rather than the copy loaded in uploadAttachments; if the state is
            // missing, the event is ignored.
            dataManager.feedPostManager.database.runInTransaction {
                val uploadState = dataManager.feedPostManager.findState(eventId)
                if (uploadState != null) {
                    when (event) {
                        is UploadEvent.Progress -> {
                            // Progress values are summed across all attachments into one running
                            // total.
                            uploadState.totalBytesUploaded = uploadState.totalBytesUploaded + event.progress
                            uploadState.totalBytes = totalBytes.toInt()

                            FeedPostManager.FeedPostHelper.saveState(dataManager.feedPostManager, uploadState)

                            updateForeground(uploadState)
                            Logger.debug("Total complete: ${uploadState.totalBytesUploaded} of ${uploadState.totalBytes}")
                        }
                        is UploadEvent.Finished -> removeAttachment(uploadState, attachment, eventId, item)
                    }
                }
            }
        }
    }

    private fun errorConsumer(
        event: UploadEvent,
        attachment: FeedPreviewAttachment,
        eventId: String,
        item: UploadItem,
    ): Consumer<Throwable> {
        return Consumer { handleUploadError(it, eventId) }
    }

    private fun updateForeground(uploadState: FeedProcessorState) {
        // Foreground service types exist from Android Q, so data sync is passed there and 0 before
        // it.
        val taskPriority = if (AndroidVersion.atLeastQ()) { ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC } else { 0 }

        // Uses the same per-event id that UploadNotifications cancels, so a later cancel removes
        // this notification.
        setForegroundAsync(
            ForegroundInfo(
                UploadNotifications.notificationIdFor(uploadState.eventId),
                dataManager.uploadNotifications.createNotification(
                    UploadNotificationInfo(
                        StringRes.uploadNotificationTitle,
                        uploadState.eventId,
                        uploadState.uploadedAttachments,
                        uploadState.totalAttachments,
                        uploadState.totalBytesUploaded,
                        uploadState.totalBytes
                    )
                ),
                taskPriority
            )
        )
    }

    /**
     * Removes an attachment from our processor state, we call this when upload of an attachment has succeeded.
     */
    private fun removeAttachment(
        uploadState: FeedProcessorState,
        attachment: FeedPreviewAttachment,
        eventId: String,
        item: UploadItem,
    ) {
        Logger.debug("Completed an upload")
        uploadState.resource.previewAttachments = uploadState.resource
            .previewAttachments
            ?.filter { it.id != attachment.id }

        // The uploaded count is derived from what remains, e.g. 3 total with 1 left gives 2.
        uploadState.uploadedAttachments = uploadState.totalAttachments - (uploadState.resource.previewAttachments?.size ?: 0)

        FeedPostManager.FeedPostHelper.saveState(dataManager.feedPostManager, uploadState)

        Logger.debug("Did remove attachment from upload. New list ${uploadState.resource.previewAttachments}")

        // When none remain, the event's uploads are deleted and the notification is cancelled;
        // otherwise the notification shows the new count.
        if (uploadState.uploadedAttachments == uploadState.totalAttachments) {
            FeedPostManager.FeedPostHelper.deleteUploads(dataManager.feedPostManager, eventId)

            dataManager.uploadNotifications.cancelNotification(eventId)
        } else {
            updateForeground(uploadState)
        }

        // Runs after either branch, so each finished attachment's file and its thumbnail upload
        // are removed.
        FeedPostManager.FeedPostHelper.deleteFile(dataManager.feedPostManager, item.uploadId)
        dataManager.feedPostManager.deleteUpload("${attachment.id}.thumbnail")
    }

    private fun handleUploadError(e: Throwable, eventId: String) {
        Logger.error(e, "Error uploading attachments")
        val error = if (e is HttpException) {
            // HTTP codes outside 400 to 501, such as 502 or 503, count as network errors and can
            // lead to a retry; 404, 500 or any non-HTTP error become Unknown and end in failure.
            if (e.code() !in 400..501) FeedProcessorError.NetworkError else FeedProcessorError.Unknown
        } else FeedProcessorError.Unknown

        FeedPostManager.FeedPostHelper.setStateError(dataManager.feedPostManager, eventId, error)

        dataManager.uploadNotifications.cancelNotification(eventId)
    }
}
