/*
 * Performs the share for ShareMessageFragment: shareAttachments uploads every attachment to every
 * recipient, and shareExistingMessage sends a stored message again to the chosen recipients. Both
 * do their work on the io scheduler, switch to the main thread and report through the view:
 * showShareTargets with the recipient list on success, and showLoading or showEmptyState on error.
 * Every subscription goes into disposables, which onDestroy clears.
 */
package com.welleno.android.ui.share

import android.content.ContentResolver
import android.net.Uri
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.MessageRepository
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.Logger
import app.ui.base.BasePresenter
import app.upload.AttachmentUploadManager
import app.upload.UploadProgress
import app.util.TextUrlUtils
import mimetype.isImageMime
import app.util.queryMimeType

class ShareMessagePresenter(
    private val dataManager: DataManager,
    private val messagingService: MessageRepository,
    private val uploadService: AttachmentUploadManager
) : BasePresenter<ShareMessageView>() {

    private val disposables = CompositeDisposable()

    fun shareAttachments(attachments: List<Uri>, recipients: List<String>, contentResolver: ContentResolver) {
        // Returns silently when no view is attached, so nothing is uploaded.
        if (!isViewAttached()) return

        // One pair per attachment and recipient: 2 uris and 3 recipients give 6 pairs, each
        // uploaded separately with its own new message id. With no attachments or no recipients
        // there are no pairs, so showShareTargets is never reached.
        val allCombos = attachments.flatMap { uploaded -> recipients.map { uploaded to it } }

        val ids = mutableSetOf<String>()

        disposables.add(
            Observable.fromIterable(allCombos)
                .subscribeOn(Schedulers.io())
                .flatMap { (uploaded, recipient) ->
                    val mimeType = uploaded.queryMimeType(contentResolver)
                    Logger.verbose("THREAD: " + Thread.currentThread().name)
                    // The MIME type is queried on the io thread; images go through uploadImage in
                    // two sizes, and everything else goes through uploadContentUri.
                    if (mimeType.isImageMime()) {
                        uploadImages(recipient, uploaded)
                    } else {
                        uploadFile(recipient, uploaded)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Logger.error(it, "Error uploading message")
                        getView()?.showLoading()
                    },
                    onNext = {
                        ids.add(it.uploadId ?: "")
                        if (ids.size == attachments.size * recipients.size) {
                            // Reached when the set of upload ids reaches the pair count, 6 in the
                            // example above; any single error ends the whole stream and calls
                            // showLoading instead.
                            getView()!!.showShareTargets(recipients)
                        }
                    }
                )
        )
    }

    fun shareExistingMessage(recipients: List<String>, messageId: String) {
        if (!isViewAttached()) return

        disposables.add(
            dataManager.getMessage(messageId).take(1)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // shareMessage runs inside doOnNext on the io thread, so showShareTargets
                    // follows only after it returns; take(1) limits this to the first item from
                    // getMessage.
                    messagingService.shareMessage(recipients, buildNewMessage(it))
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Logger.error(it, "Error sharing messages")
                        getView()?.showEmptyState()
                    },
                    onNext = {
                        getView()!!.showShareTargets(recipients)
                    }
                )
        )
    }

    /* Helper functions */

    private fun Observable<UploadProgress>.takeFirst() = this.take(1)

    /**
     * takeFirst keeps only the first UploadProgress of each upload, so every pair adds exactly one
     * item to the count in shareAttachments.
     */
    private fun uploadFile(recipient: String, uploaded: Uri) =
        uploadService.uploadContentUri(uploaded, recipient, TextUrlUtils.newMessageId(), null, null, false).takeFirst()

    private fun uploadImages(recipient: String, uploaded: Uri) =
        uploadService.uploadImage(
            uploaded, listOf(ImageSize.MEDIUM, ImageSize.LARGEST_ATTACHMENT), recipient, TextUrlUtils.newMessageId(), null, null, false
        ).takeFirst()

    /**
     * A null message text becomes empty, and the original messageType is copied.
     */
    private fun buildNewMessage(it: ConversationItem) = NewMessage.basicMessage("", it.text ?: "").apply {
        messageType = it.messageType
    }

    override fun onDestroy() {
        // clear, unlike dispose, leaves the container usable for later share calls.
        disposables.clear()
        super.onDestroy()
    }
}
