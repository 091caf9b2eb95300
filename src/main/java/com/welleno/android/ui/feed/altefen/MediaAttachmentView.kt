package com.welleno.android.ui.feed.altefen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import app.editor2.MediaEditorPresenter
import app.imageeditor.ImageEditorResult
import app.upload.ImageSource2
import app.util.errorLogger
import attachment.sheet.AttachmentBottomSheetClick
import com.google.android.material.dialog.MaterialAlertDialogBuilder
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

/**
 * A screen that holds a post's media and takes edited or picked photos and videos into it, as the
 * gallery organiser's callbacks name it. (AttachmentView2.kt holds the share box's older
 * AttachmentView, with other members.)
 */
interface AttachmentView2 {

    val host: BaseFragment
    val sourceTag: String
    val imageCache: ImageSource2
    val editEvents: D5.c_2<AttachmentBottomSheetClick>
    val disposables: CompositeDisposable

    var mediaPickerDelegate: MediaEditorPresenter
    var disposable: Disposable?
    var attachmentCount: Int
    /** Shows the progress dialog once it runs; set while it waits to. */
    var pendingRunnable: Runnable?
    /** Dismisses the progress dialog that is showing. */
    var delayedRunnable: Runnable?
    var tempFileName: String?
    var tempFileUri: Uri?

    fun getContainer(): View
    fun getHandler(): Handler

    fun updateAttachmentOptions()
    fun onMediaRemoved()
    fun showMessageSnackbar()
    fun showUploadErrorSnackbar()
    fun onEditResult(result: ImageEditorResult)
    fun onFileAttached(fileUri: Uri, attachmentId: String, fileName: String, mimeType: String?, fileSize: Long?)
    fun onImageProcessed(bitmap: Bitmap, attachmentId: String, attachmentUri: Uri, fileName: String?, mimeType: String?)
    fun onVideoProcessed(bitmap: Bitmap?, attachmentId: String, attachmentUri: Uri, fileName: String?, mimeType: String?)

    /** The data manager of the activity the screen is in. */
    val dataManager: DataManager
        get() = (host.requireActivity() as BaseActivity).dataManager

    val configManager: AppUrls
        get() = dataManager.configManager

    /**
     * Which attachment kinds the screen offers (camera, file, video, GIF, poll). A screen without
     * attachment buttons has nothing to show them on.
     */
    fun updateStates(camera: Boolean, file: Boolean, video: Boolean, gif: Boolean, poll: Boolean) {
    }

    fun setBottomBarVisible(visible: Boolean) {
        host.navigationVisible = visible
    }

    /** Shows a progress dialog after 100 ms, unless one is already due or showing. */
    fun showUploadProgress() {
        if (pendingRunnable != null) return
        val runnable = Runnable {
            val context = getContainer().context
            val dialog = MaterialAlertDialogBuilder(context)
                .setView(ProgressBar(context))
                .setCancelable(false)
                .show()
            delayedRunnable = Runnable { dialog.dismiss() }
        }
        getHandler().postDelayed(runnable, 100)
        pendingRunnable = runnable
    }

    /** Drops a progress dialog that is due and dismisses the one showing. */
    fun hideLoading() {
        pendingRunnable?.let(getHandler()::removeCallbacks)
        pendingRunnable = null
        delayedRunnable?.run()
        delayedRunnable = null
    }

    fun onAttachmentCancelled() {
        hideLoading()
    }

    /**
     * Caches the sizes of the image at [uri] that an upload needs, then hands it on as a processed
     * image under its file name.
     */
    fun handleImageUri(uri: Uri) {
        val context = host.requireContext()
        val attachmentId = uri.lastPathSegment ?: ""
        disposables.add(
            imageCache.cacheSizes(uri, configManager.serverUrl, attachmentId, listOf(ImageSize.MEDIUM, ImageSize.LARGEST_ATTACHMENT))
                .toList()
                .map { context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        errorLogger()
                        hideLoading()
                        showUploadErrorSnackbar()
                    },
                    onSuccess = { bitmap ->
                        hideLoading()
                        onImageProcessed(bitmap, attachmentId, uri, attachmentId, context.contentResolver.getType(uri))
                    }
                )
        )
    }
}
