/*
 * Runs photo uploads for an account, a conversation or a group, and relays their progress to the
 * attached view. It also holds one cropped photo URI until a view can receive it. Each upload call
 * replaces the previous subscription and detaching drops it, so at most one upload stream is
 * watched at a time. Events are observed on the main thread and ignored when no view is attached.
 */
package app.photo.crop

import android.net.Uri
import app.ui.base.BasePresenter
import app.upload.AttachmentUploadManager
import app.upload.UploadProgress
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class PhotoPresenter(private val uploadService: AttachmentUploadManager) : BasePresenter<PermissionListener>() {

    private val disposables = CompositeDisposable()

    private var pendingUri: Uri? = null
    private var uploadId: String? = null

    /**
     * Delivers the photo once: the view gets the URI (null if there is none), onMediaRemoved is
     * called only for a real URI, and the slot is cleared either way.
     */
    fun dispatchPendingPhoto() {
        view?.onUploadResult(pendingUri)
        if (pendingUri != null) {
            view?.onMediaRemoved()
        }
        pendingUri = null
    }

    fun setPendingUri(uri: Uri) {
        pendingUri = uri
    }

    override fun detachView() {
        disposables.clear()
        super.detachView()
    }

    fun uploadToConversation(photoUri: Uri?, conversationId: String) = subscribeUploads(uploadService.uploadConversationPhoto(photoUri, conversationId))

    fun uploadToGroup(photoUri: Uri?, groupId: String) = subscribeUploads(uploadService.uploadGroupPhoto(photoUri, groupId))

    fun uploadPhoto(photoUri: Uri?) = subscribeUploads(uploadService.uploadAccountPhoto(photoUri))

    fun skip() {
        // Does nothing until an upload event has set uploadId.
        uploadId?.let {
            pendingUri = null
            uploadService.removeUpload(it)
        }
    }

    private fun subscribeUploads(observable: Observable<UploadProgress>) {
        // Without a view, the upload observable is not subscribed at all.
        if (!isViewAttached) {
            return
        }
        disposables.clear()
        disposables.add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createUploadObserver()))
    }

    private fun createUploadObserver() = Consumer<UploadProgress> { handleUploadState(it) }

    private fun handleUploadState(uploadProgress: UploadProgress) {
        if (!isViewAttached) {
            return
        }
        uploadId = uploadProgress.uploadId
        // The first true flag wins in this order, so an event with both start and inProgress set
        // reports only the start.
        when {
            uploadProgress.start -> view?.onUploadStarted()
            uploadProgress.success -> {
                view?.onSuccess()
                pendingUri = null
            }
            uploadProgress.inProgress -> view?.onErrorCode(uploadProgress.progress)
            uploadProgress.error != null -> {
                uploadProgress.error?.let { view?.onUploadError(it) }
                pendingUri = null
            }
        }
    }
}
