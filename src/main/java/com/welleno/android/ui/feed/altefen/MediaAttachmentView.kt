package com.welleno.android.ui.feed.altefen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.content.ClipData
import app.editor2.MediaEditorPresenter
import app.editor2.MediaResultCallback
import app.feed.cards.DisposableHolder
import app.upload.ImageSource2
import app.util.errorLogger
import app.util.isVideoMime
import app.util.queryMimeType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.base.activity.BaseActivity
import fragment.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import mediaactions.MediaAction
import picker.PickerType
import app.resources.R

/**
 * A screen that holds a post's media and takes picked, captured, shared or edited photos, videos
 * and files into it: the share box, and the gallery organiser, whose own members are in
 * GalleryCallbacks. (AttachmentView2.kt holds the share box's older AttachmentView, with other
 * members.)
 */
interface AttachmentView2 : MediaResultCallback, DisposableHolder {

    /** Every screen that takes attachments is one of the app's fragments. */
    val host: BaseFragment
        get() = this as BaseFragment

    val rxHost: DisposableHolder
        get() = this

    val imageCache: ImageSource2
    override val disposables: CompositeDisposable
    val mediaActionRelay: com.jakewharton.rxrelay2.PublishRelay<MediaAction>

    var mediaPickerDelegate: MediaEditorPresenter
    var pendingDisposable: Disposable?
    var requestedCount: Int
    /** Shows the progress dialog once it runs; set while it waits to. */
    var preFocusAction: Runnable?
    /** Dismisses the progress dialog that is showing. */
    var postFocusAction: Runnable?
    var currentAttachmentUri: String?
    var currentMediaUri: Uri?

    val container: View
    val handler: Handler

    fun showUploadErrorSnackbar() {
        Snackbar.make(container, R.string.glass_sb_cache_error, Snackbar.LENGTH_SHORT).show()
    }

    fun onDocumentAttached(fileUri: Uri, attachmentId: String, fileName: String, fileExt: String?, fileSize: Long?)
    fun onImageAttached(bitmap: Bitmap, attachmentId: String, attachmentUri: Uri, mimeType: String?, fileName: String?)
    fun onVideoAttached(bitmap: Bitmap?, attachmentId: String, attachmentUri: Uri, mimeType: String?, fileName: String?)

    fun onMediaSelectionCancelled() {
    }

    fun onCameraClosed() {
    }

    fun onPickerDismissed() {
    }

    fun showMediaLimitReached() {
    }

    fun showVideoLimitReached() {
    }

    /** A photo or video picked or captured is taken in. */
    override fun onMediaSelected(uri: Uri) {
        showUploadProgress()
        processMediaUri(uri)
    }

    override fun onDismiss() {
        onPickerDismissed()
    }

    fun launchCamera(action: MediaAction) {
        when (action) {
            MediaAction.Camera.Photo -> mediaPickerDelegate.takePhoto()
            MediaAction.Camera.Video -> mediaPickerDelegate.recordVideo()
        }
    }

    /**
     * Opens the picker for photos, and videos when [allowVideo], unless the post has all the media
     * it may have.
     */
    fun openMediaPicker(allowed: Boolean, allowMultiple: Boolean, allowVideo: Boolean, allowFiles: Boolean) {
        if (!allowed) {
            showMediaLimitReached()
            return
        }
        openGallery(allowMultiple, allowVideo, allowFiles)
    }

    fun openGallery(allowMultiple: Boolean, allowVideo: Boolean, allowFiles: Boolean) {
        mediaPickerDelegate.pickVisualMedia(if (allowVideo) PickerType.ImageAndVideo else PickerType.ImageOnly)
    }

    /** A photo another app shared is taken in as if it was picked. */
    fun shareUri(uri: Uri) = onMediaSelected(uri)

    fun shareClipData(clipData: ClipData) {
        for (i in 0 until clipData.itemCount) {
            clipData.getItemAt(i).uri?.let { onMediaSelected(it) }
        }
    }

    /** The data manager of the activity the screen is in. */
    val dataManager: DataManager
        get() = (host.requireActivity() as BaseActivity).dataManager

    val configManager: AppUrls
        get() = dataManager.configManager

    /** Shows a progress dialog after 100 ms, unless one is already due or showing. */
    fun showUploadProgress() {
        if (preFocusAction != null) return
        val runnable = Runnable {
            val context = container.context
            val dialog = MaterialAlertDialogBuilder(context)
                .setView(ProgressBar(context))
                .setCancelable(false)
                .show()
            postFocusAction = Runnable { dialog.dismiss() }
        }
        handler.postDelayed(runnable, 100)
        preFocusAction = runnable
    }

    /** Drops a progress dialog that is due and dismisses the one showing. */
    fun hideLoading() {
        preFocusAction?.let(handler::removeCallbacks)
        preFocusAction = null
        postFocusAction?.run()
        postFocusAction = null
    }

    /**
     * Caches the sizes of the image at [uri] that an upload needs, then hands it on as an attached
     * image under its file name. A video is handed on as it is, with no thumbnail.
     */
    fun processMediaUri(uri: Uri) {
        val context = host.requireContext()
        val attachmentId = uri.lastPathSegment ?: ""
        val mimeType = uri.queryMimeType(context.contentResolver)
        if (mimeType.isVideoMime()) {
            hideLoading()
            onVideoAttached(null, attachmentId, uri, mimeType, attachmentId)
            return
        }
        disposables.add(
            imageCache.cacheSizes(uri, configManager.serverUrl, attachmentId, listOf(ImageSize.MEDIUM, ImageSize.LARGEST_ATTACHMENT))
                .toList()
                .map { context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        errorLogger()(it)
                        hideLoading()
                        showUploadErrorSnackbar()
                    },
                    onSuccess = { bitmap ->
                        hideLoading()
                        onImageAttached(bitmap, attachmentId, uri, context.contentResolver.getType(uri), attachmentId)
                    }
                )
        )
    }
}
