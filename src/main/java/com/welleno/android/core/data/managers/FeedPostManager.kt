/*
 * Coordinates posting feed events and stories from this device. Each event's upload progress lives
 * in a processor-state row keyed by event id. Attachments are queued as upload jobs, and once
 * every attachment is uploaded the event is sent to the server and its upload rows are removed.
 * The interface combines the event, story, account, file-cache, service and DAO providers, and
 * FeedPostHelper holds the shared logic as functions that take the manager as a parameter.
 * observeStatesToSend watches for states that are ready and hands them to resendPendingState,
 * while resendUnsent restarts stored states after prepareResend. Deleting an event goes to the
 * server for posted events and otherwise removes the local upload records in one transaction.
 */
package com.welleno.android.core.data.managers

import android.annotation.SuppressLint
import app.download2.DownloadStatus
import app.result.Outcome
import app.feed.upload.FeedProcessorError
import app.feed.upload.FeedProcessorState
import app.feed.upload.UploadItem
import logging.AppLogger
import app.util.FileHelper
import app.util.errorLogger
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.remote.story.StoryDirection
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.story.UserStory
import com.welleno.android.core.data.work.jobs.upload.UploadJobRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.joda.time.DateTime
import org.joda.time.Seconds
import retrofit2.HttpException

interface FeedPostManager :
    FeedEventManager,
    FeedStoryRepository,
    AccountManager,
    FileCacheManager,
    ServiceProvider,
    DaoProvider {

    /**
     * deleteEventState uses this lookup to tell whether a pending upload is an edit. A null result
     * means the event has no processor state.
     */
    fun findState(eventId: String): FeedProcessorState?

    /** Whether some post of this device still waits to reach the server, as the state observer last saw. */
    var unsyncedChanges: Boolean
    /**
     * Stories and feed events share the same event and state tables keyed by event id, so both
     * progress streams use the same observer.
     */
    fun observeUploadProgress(eventId: String): Flowable<Outcome> = FeedPostHelper.observeFeedEvent(this, eventId)
    fun observeStoryUploadProgress(eventId: String): Flowable<Outcome> = FeedPostHelper.observeFeedEvent(this, eventId)
    fun deleteUpload(attachmentId: String)
    fun onFeedEventPosted(resource: FeedPreviewResource)
    /**
     * resendUnsent calls this before it reads the stored states.
     */
    fun prepareResend()
    /**
     * retryState and sendSilently send through this method, not through sendPostByType directly.
     */
    fun sendFeedPreview(feedEvent: FeedPreviewResource): Flowable<ApiResource<FeedEventResource>>
    /**
     * The disposable is kept so that dispose can stop the state observer created by
     * observeStatesToSend.
     */
    fun trackStateObserver(disposable: Disposable)
    fun trackResendSubscription(disposable: Disposable)
    /**
     * observeStatesToSend calls this for each state whose attachments are all uploaded and that
     * has no error.
     */
    @SuppressLint("CheckResult")
    fun resendPendingState(eventState: FeedProcessorState)
    /**
     * restartStates calls this for each stored state, after that state's error has been cleared
     * and saved.
     */
    @SuppressLint("CheckResult")
    fun onPostRestarted(resource: FeedPreviewResource)

    /** Stops the observers passed to trackStateObserver and trackResendSubscription. */
    fun dispose()

    /** Clears the error body state of the stored event, so it no longer shows as failed. */
    fun resetFeedEventBodyState(eventId: String) {
        // Does nothing when no event is stored under this id. Otherwise the whole model is written
        // back with only bodyState changed.
        feedEventDao.getFeedEventBlocking(eventId)?.let { feedEventDao.update(it.apply { bodyState = null }) }
    }

    /** An abandoned edit leaves the stored event as the server has it, so it is no longer a preview. */
    fun markFeedEventSynced(eventId: String) {
        feedEventDao.getFeedEventBlocking(eventId)?.let { feedEventDao.update(it.apply { isPreview = false }) }
    }
    object FeedPostHelper {
        fun getStateFor(manager: FeedPostManager, eventId: String): FeedProcessorState? = manager.feedProcessorStateDao.stateBlocking(eventId)

        fun getPickerItems(manager: FeedPostManager): Flowable<List<PickerItem>> = FeedStoryRepository.StorySyncHelper.loadShortsDefaultRecipients(manager)

        fun getValreLioForUser(
            manager: FeedPostManager,
            userId: String,
            direction: StoryDirection
        ): Flowable<List<FeedEventModel>> =
            FeedStoryRepository.StorySyncHelper.loadStoryArchive(manager, userId, direction)

        fun getUserStories(manager: FeedPostManager): Flowable<List<UserStory>> = FeedStoryRepository.StorySyncHelper.loadUserStories(manager)

        fun saveState(manager: FeedPostManager, state: FeedProcessorState) {
            manager.feedProcessorStateDao.insert(state)
        }

        fun saveUploadItem(manager: FeedPostManager, uploadItem: UploadItem) {
            manager.uploadItemDao.insert(uploadItem)
        }

        /**
         * timeCreated is captured once, when the flow is built, so the three-second window in
         * computeUiState counts from then and not from each emission. combineLatest emits nothing
         * until both the event and its state have emitted, and after that it re-emits on a change
         * to either one.
         */
        fun observeFeedEvent(manager: FeedPostManager, eventId: String): Flowable<Outcome> {
            val timeCreated = DateTime.now()

            return Flowables.combineLatest(
                // Room never emits null, whatever the DAO's declared element type.
                manager.feedEventDao.getFeedEvent(eventId) as Flowable<FeedEventModel>,
                manager.feedProcessorStateDao.state(eventId)
            ) { t1: FeedEventModel, t2: FeedProcessorState -> t1 to t2 }
                .subscribeOn(Schedulers.io())
                .map { computeUiState(timeCreated, it) }
        }

        // Maps an event and its processor state to the upload outcome shown for the post.
        private fun computeUiState(timeCreated: DateTime, s: Pair<FeedEventModel, FeedProcessorState>): Outcome {
            val event = s.first
            val state = s.second
            val error = state.error

            return when {
                // The order of these checks sets precedence. An event whose body is not pending
                // shows as idle even if its state holds an error.
                !event.hasBodyStatePending() -> Outcome.IdleOutcome
                // Once all attachments are uploaded, a post with video shows as waiting and any
                // other post shows as idle. The error check below is never reached in that case.
                state.allAttachmentsUploaded() -> {
                    if (state.uploadingVideo) Outcome.WaitingOutcome
                    else Outcome.IdleOutcome
                }
                error != FeedProcessorError.None -> Outcome.ErrorOutcome(error)
                // When at least one attachment is uploaded, for example 2 of 4, the state's own
                // uploadProgressPercent is shown without any waiting period.
                state.uploadedAttachments > 0 -> Outcome.CodeOutcome(state.uploadProgressPercent)
                // With no attachment uploaded yet, progress is shown only after the Seconds.THREE
                // interval from timeCreated. Before that the post reports CompletedOutcome.
                Seconds.secondsBetween(timeCreated, DateTime.now()) > Seconds.THREE -> Outcome.CodeOutcome(
                    state.uploadProgressPercent
                )
                else -> Outcome.CompletedOutcome
            }
        }

        /**
         * Always posts through postFeedEvent. sendFeedEventFromPreview instead picks the call from
         * the story, edit and aborted flags.
         */
        fun sendFeedEvent(manager: FeedPostManager, feedEvent: FeedPreviewResource): Observable<ApiResource<FeedEventResource>> {
            return manager.postFeedEvent(feedEvent)
        }

        /**
         * An event with a null or empty previewAttachments list gets no state and no upload job.
         */
        fun prepareUpload(manager: FeedPostManager, event: FeedPreviewResource) {
            val attachments = event.previewAttachments
            val totalAttachmentSize = attachments?.size ?: 0
            if (totalAttachmentSize == 0) {
                AppLogger.info("${event.eventId} No attachments to upload")
                return
            }

            val existingState = manager.feedProcessorStateDao.stateBlocking(event.eventId)

            // An existing state is reused: its error is cleared, its resource replaced and its
            // counts recomputed. Without one, a new state is created that takes the preview
            // attachment count as its third argument.
            val finalState = existingState?.let { existing ->
                existing.error = FeedProcessorError.None
                existing.resource = event

                val ids = ArrayList<String>()
                ids.addAll(event.compose.attachments.orEmpty())
                ids.addAll(event.compose.media.orEmpty())

                // The total is the number of distinct ids across the compose attachments and
                // media, and the preview attachments count as still to upload. With ids {a, b, c}
                // and one preview attachment, the total is 3 and uploadedAttachments is 2. With 2
                // ids and 3 previews, coerceAtLeast holds it at 0.
                val totalAttachments = ids.toSet().size
                existing.totalAttachments = totalAttachments
                existing.uploadedAttachments = (totalAttachments - totalAttachmentSize).coerceAtLeast(0)
                // Once set, the video flag stays set on a reused state even if the new attachments
                // contain no video.
                existing.uploadingVideo = existing.uploadingVideo || attachments?.any { it.type == "video" } == true
                existing
            } ?: FeedProcessorState(
                event.eventId,
                event,
                totalAttachmentSize,
                uploadingVideo = attachments?.any { it.type == "video" } == true
            )

            // The state row is written before the job is scheduled, so it already exists when the
            // job is queued.
            manager.feedProcessorStateDao.insert(finalState)
            enqueueUpload(manager, event.eventId)
        }

        /**
         * Flowable.defer delays the blocking read of all states until subscription, which runs on
         * the io scheduler.
         */
        fun resendUnsent(manager: FeedPostManager) = with(manager) {
            prepareResend()
            val disposable = Flowable.defer {
                val states = manager.feedProcessorStateDao.statesBlocking()
                AppLogger.debug("Restarting ${states?.size ?: "null"} unsent feed posts")
                restartStates(states)

                // Only an empty list disposes the manager's tracked subscriptions. A null list
                // leaves them running.
                if (states?.isEmpty() == true) {
                    manager.dispose()
                }

                // The flow emits no items. Its work happens as a side effect at subscription, and
                // completion is then logged.
                Flowable.empty<FeedPreviewResource>()
            }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = errorLogger(),
                    onNext = {
                        AppLogger.debug("Checked for events to resend")
                    }
                    ,
                    onComplete = { AppLogger.debug("Check for events to resend complete") }
                )
            // The subscription is tracked so that dispose can stop it.
            trackResendSubscription(disposable)
        }

        /**
         * Each error is cleared and saved before onPostRestarted runs, so the restarted post no
         * longer reads as failed.
         */
        private fun FeedPostManager.restartStates(states: List<FeedProcessorState>?) {
            states?.forEach { eventState ->
                eventState.error = FeedProcessorError.None
                feedProcessorStateDao.insert(eventState)
                onPostRestarted(eventState.resource)
            }
        }

        fun sendFeedEventFromPreview(
            manager: FeedPostManager,
            feedEvent: FeedPreviewResource
        ): Observable<ApiResource<FeedEventResource>> {
            return manager.sendPostByType(feedEvent)
        }

        /**
         * A stored state is preferred: its error is cleared and its resource resent. Otherwise the
         * preview is rebuilt from the stored event model. With neither, the flow fails with
         * "Nothing to retry".
         */
        fun retryState(manager: FeedPostManager, eventId: String): Flowable<ApiResource<FeedEventResource>> =
            Flowable.defer {
                val state = manager.feedProcessorStateDao.stateBlocking(eventId)
                val originalEvent = manager.feedEventDao.getFeedEventModelBlocking(eventId)
                when {
                    state != null -> {
                        state.error = FeedProcessorError.None
                        manager.feedProcessorStateDao.insert(state)
                        manager.sendFeedPreview(state.resource)
                    }
                    originalEvent != null -> {
                        val item = AlteFenPostItem().apply {
                            init(originalEvent, null)
                        }

                        // The rebuilt resource is tied to the current user id.
                        val resource = item.toFeedPreviewResource(manager.currentUserId)
                        manager.sendFeedPreview(resource)
                    }
                    else -> Flowable.error<ApiResource<FeedEventResource>>(Throwable("Nothing to retry"))
                }
            }.subscribeOn(Schedulers.io())

        /**
         * The Observable is buffered into a Flowable. For each response, onFeedEventPosted is
         * called with the original event, and the response itself is ignored.
         */
        fun sendWithCallback(
            manager: FeedPostManager,
            event: FeedPreviewResource
        ): Flowable<ApiResource<FeedEventResource>> =
            manager.sendPostByType(event)
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.BUFFER)
                .doOnNext { onResourceReceived(manager, event, it) }

        private fun onResourceReceived(manager: FeedPostManager, event: FeedPreviewResource, it: ApiResource<*>) {
            manager.onFeedEventPosted(event)
        }

        @SuppressLint("CheckResult")
        fun sendRealFeedEvent(manager: FeedPostManager, entity: FeedProcessorState) {
            AppLogger.debug("Sending real feed event")
            // apply changes the stored state's resource in place, so the entity also carries
            // preview = false from here on.
            val resource = entity.resource.apply { preview = false }
            val sendObservable = manager.sendPostByType(resource).subscribeOn(Schedulers.io())

            // The account is refreshed only on completion. Each response removes the event's
            // upload items and state, and an error is saved onto the state instead.
            sendObservable
                .doOnComplete { refreshAccount(manager) }
                .subscribeBy(
                    onError = { handleSendError(manager, entity, it) },
                    onNext = { deleteSentState(manager, entity, it) }
                )
        }

        private fun refreshAccount(manager: FeedPostManager) {
            manager.fetchAccount()
                .subscribeBy(onError = errorLogger()) {
                    AppLogger.info("Updated account: Posted to feed is true")
                }
        }

        /**
         * For example, an HTTP 404 is stored as FileNotFound, while any other failure, including
         * non-HTTP ones, is stored as NetworkError. A stored error keeps observeStatesToSend from
         * resending the state until something clears it.
         */
        private fun handleSendError(manager: FeedPostManager, entity: FeedProcessorState, it: Throwable) {
            val error = if (it is HttpException && it.code() == 404) {
                FeedProcessorError.FileNotFound
            } else {
                FeedProcessorError.NetworkError
            }

            manager.feedProcessorStateDao.update(manager.database, entity.eventId, error)
        }

        /**
         * The upload items are removed before the processor state for the same event id.
         */
        private fun deleteSentState(manager: FeedPostManager, entity: FeedProcessorState, resource: ApiResource<*>) = with (manager) {
            uploadItemDao.delete(entity.eventId)
            feedProcessorStateDao.delete(entity.eventId)
        }

        /**
         * Fire and forget: the result is only logged, and errors go to errorLogger.
         */
        @SuppressLint("CheckResult")
        fun sendSilently(manager: FeedPostManager, event: FeedPreviewResource) {
            manager
                .sendFeedPreview(event)
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = errorLogger(), onNext = {
                    AppLogger.debug("Silently sent feed event")
                })
        }

        fun observeStatesToSend(manager: FeedPostManager) = with(manager) {
            // Only states with all attachments uploaded and no error are resent. If this observer
            // fails it is not resubscribed here. The same posts with the same errors again (the query
            // re-run for an earlier write, before the send deletes the state) send nothing twice.
            val observer = feedProcessorStateDao.stateRequiresSending()
                .distinctUntilChanged { states: List<FeedProcessorState> -> states.map { it.eventId to it.error } }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { AppLogger.error(it, "State processor observer failed. Will restart on next app init") },
                    onNext = { states ->
                        unsyncedChanges = states.isNotEmpty()
                        states.forEach { state ->
                            if (state.allAttachmentsUploaded() && state.error == FeedProcessorError.None) {
                                // unsyncedChanges above is true for any non-empty list, including
                                // states skipped here because of an error or unfinished uploads.
                                resendPendingState(state)
                            }
                        }
                    }
                )

            // The observer is tracked so that dispose can stop it.
            trackStateObserver(observer)
        }

        fun syncAll(manager: FeedPostManager, getMultiple: Boolean): Flowable<SyncResponse> =
            FeedStoryRepository.StorySyncHelper.syncUserStories(manager, getMultiple)

        fun syncUser(manager: FeedPostManager, userId: String, fromRefresh: Boolean): Flowable<SyncResponse> =
            FeedStoryRepository.StorySyncHelper.syncArchivedStories(manager, userId, fromRefresh)

        fun getOrganisationSync(manager: FeedPostManager, userId: String): Observable<SyncResponse> =
            FeedStoryRepository.StorySyncHelper.syncMoreStories(manager, userId)

        fun setStateError(manager: FeedPostManager, eventId: String, error: FeedProcessorError) {
            manager.feedProcessorStateDao.update(manager.database, eventId, error)
        }

        /**
         * Schedules one upload job request built from the event id.
         */
        private fun enqueueUpload(manager: FeedPostManager, it: String) = manager.scheduleJob(UploadJobRequest.create(it))

        /**
         * The blocking reads inside defer run on the io scheduler at subscription. An event that
         * is not stored at all takes the local branch.
         */
        fun deleteEventState(manager: FeedPostManager, eventId: String): Flowable<Any> =
            Flowable.defer {
                val state = manager.findState(eventId)
                val resource = state?.resource
                // This is only true when a state exists and its resource is marked as an edit.
                val isEdit = (state != null && resource != null && resource.isEdit)
                val event = manager.feedEventDao.getFeedEventBlocking(eventId)
                when {
                    // A posted event, one that is not a preview, is deleted on the server. If its
                    // delivery is scheduled in the future, the scheduled-event call is used
                    // instead.
                    event?.isPreview == false -> {
                        when {
                            event.deliverySchedule?.isScheduledInFuture == true -> manager.deleteScheduledFeedEvent(eventId)
                                .toFlowable()
                            else -> manager.deleteFeedEvent(eventId)
                                .toFlowable()
                        }
                    }
                    else -> {
                        // The uploads are read before the transaction deletes them, so their
                        // attachment ids are still known for deleteUpload below.
                        val uploads = manager.uploadItemDao.uploadsBlocking(eventId)
                        // For an edit, only the upload items are removed, so the event, its state
                        // and its meta stay. Otherwise all four go together in one transaction.
                        manager.runInTransaction { deleteUploadsInTransaction(manager, eventId, isEdit) }
                        when {
                            // Resetting an error body state takes precedence over marking an edit
                            // as synced. Only one of the two runs.
                            event?.isBodyStateError() == true -> manager.resetFeedEventBodyState(eventId)
                            isEdit -> manager.markFeedEventSynced(eventId)
                        }
                        uploads?.forEach {
                            manager.deleteUpload(it.attachmentId)
                        }
                        Flowable.empty<Any>()
                    }
                }
            }.subscribeOn(Schedulers.io())

        private fun deleteUploadsInTransaction(manager: FeedPostManager, eventId: String, isEdit: Boolean) = with (manager) {
            uploadItemDao.delete(eventId)
            if (!isEdit) {
                feedProcessorStateDao.delete(eventId)
                feedEventDao.deleteEvent(eventId)
                feedEventStateMetaDao.deleteForEventId(eventId)
            }
        }

        fun clearCache(manager: FeedPostManager) = FileCacheManager.FileCacheHelper.scheduleCacheCleanup(manager)

        /**
         * A path with no file behind it is skipped, and the result of delete is not checked.
         */
        fun deleteFile(manager: FeedPostManager, path: String) {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        }

        fun deleteAttachmentFile(manager: FeedPostManager, attachmentId: String) {
            // The cache file is found from the attachment id and the app context.
            val file = FileHelper.getCacheFile(attachmentId, manager.context)
            if (file.exists()) {
                file.delete()
            }
        }

        fun clearFileCache(manager: FeedPostManager) {
            // Removes the whole file cache directory together with its contents.
            FileHelper.getFileCacheDir(manager.context).deleteRecursively()
        }

        fun deleteUploads(manager: FeedPostManager, eventId: String) = manager.uploadItemDao.delete(eventId)

        fun downloadFile(
            manager: FeedPostManager,
            fileSize: Long,
            urlPath: String,
            filePath: String,
            ext: String?,
            fileId: String?,
            scheme: String
        ): Observable<DownloadStatus> =
            FileCacheManager.FileCacheHelper.downloadFile2(manager, fileSize, urlPath, filePath, ext, fileId, scheme)

        /**
         * Stories cannot be edited, so an edited story fails with IllegalArgumentException.
         * Aborted posts are retried, and edited feed events go through previewFeedEvent. For
         * example, a non-story with isEdit false and isAborted true goes to retryFeedEvent.
         */
        private fun FeedPostManager.sendPostByType(resource: FeedPreviewResource): Observable<ApiResource<FeedEventResource>> {
            val feedEventObservable = when {
                resource.isStory -> {
                    when {
                        resource.isEdit -> Observable.error(IllegalArgumentException("Stories cannot be edited"))
                        resource.isAborted == true -> this.retryStory(resource)
                        else -> this.postStory(resource)
                    }
                }
                else -> {
                    when {
                        resource.isEdit -> this.previewFeedEvent(resource)
                        resource.isAborted == true -> this.retryFeedEvent(resource)
                        else -> this.postFeedEvent(resource)
                    }
                }
            }
            return feedEventObservable
        }

    }
}
