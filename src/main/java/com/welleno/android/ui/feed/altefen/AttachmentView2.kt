/*
 * Takes media the user picks, copies it into the app cache, processes it and passes the result to
 * the abstract save methods the implementing view supplies. openAttachmentBottomSheet shows the
 * sheet and routes its clicks to attachmentController's picker, camera and crop calls. Picked URIs
 * come back through onMediaSelected, which raises attachmentCount, schedules a loading dialog and
 * calls cacheUri on a background scheduler. cacheUri splits by MIME type into compressImage,
 * cacheVideo or a plain file copy. Each of these paths ends in onUploadFinished, which lowers the
 * count on the handler and removes the dialog once it reaches zero.
 */
package com.welleno.android.ui.feed.altefen

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.view.View
import attachment.sheet.AttachmentBottomSheet
import attachment.sheet.AttachmentBottomSheetClick
import base.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.feed.ThumbnailHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import logging.Logger
import app.editor2.MediaEditorPresenter
import app.editor2.MediaResultCallback
import picker.PickerType
import relay.Relay
import resources.R
import upload.ImageSource
import util.AppInfoProvider
import app.util.FileHelper
import util.copyUriToNewFile
import util.decodeSampledBitmap
import util.errorLogger
import util.getContentUriForFile
import util.getExifRotation
import util.getFileExtension
import util.isDiskFull
import util.isImageMime
import util.isVideoMime
import util.newMessageId
import util.queryFileName
import util.queryFileSize
import util.queryMimeType
import util.readExifInterface
import util.toContentUri
import widget.LoadingView

internal interface AttachmentView : MediaResultCallback {

    val host: BaseFragment
    /**
     * Runs the delayed dialog show and dismiss runnables and the count updates made in
     * onUploadFinished.
     */
    val handler: Handler
    val container: View
    val dataManager: DataManager
    val configManager: ConfigManager
    /**
     * Supplies the processImage and processVideo observables used by compressImage and cacheVideo.
     */
    val mediaProcessor: ImageSource
    val sheetEvents: Relay<AttachmentBottomSheetClick>
    /**
     * Holds the subscriptions created in onMediaSelected.
     */
    val disposables: CompositeDisposable

    /**
     * Subscription to sheetEvents; openAttachmentBottomSheet disposes and replaces it on each
     * opening, so only the latest sheet's clicks are handled.
     */
    var sheetDisposable: Disposable?
    var attachmentCount: Int
    /**
     * Set by the runnable posted in showCacheDialog and dismissed only by the runnable posted in
     * removeCacheDialog.
     */
    var cacheDialog: Dialog?
    var addDialogRunnable: Runnable?
    var removeDialogRunnable: Runnable?

    val attachmentController: MediaEditorPresenter

    /**
     * cacheVideo calls this with null once the video has been handed to saveVideoAttachment.
     */
    fun setPendingMediaUri(mediaUri: Uri?)
    fun setTempFileName(name: String?)
    /**
     * Called when the sheet reports OptionD; onDeleteRequested below is called for OptionC.
     */
    fun onAttachmentCancelled()
    fun onDeleteRequested()

    // Common implementations

    override fun onMediaSelected(uri: Uri) {
        // One increment per selected URI; the paths in cacheUri, compressImage and cacheVideo each
        // call onUploadFinished to lower it again.
        attachmentCount = attachmentCount + 1
        showCacheDialog()
        disposables.add(
            Observable.just(uri)
                .observeOn(Schedulers.c())
                .subscribe { cacheUri(it) }
        )
    }

    fun onNothing() {
        // No-op by default
    }

    fun removeCacheDialog() {
        Logger.info("Removing cache dialog $addDialogRunnable")
        // Cancelling a show that has not run yet means a short job never displays the dialog;
        // clearing the field lets the next showCacheDialog schedule again.
        addDialogRunnable?.let(handler::removeCallbacks)
        addDialogRunnable = null
        // Only the latest removal stays scheduled, so repeated calls dismiss the dialog once, 100
        // ms after the last call.
        removeDialogRunnable?.let(handler::removeCallbacks)
        val runnable = Runnable {
            cacheDialog?.dismiss()
            Logger.info("Removed cache dialog")
        }
        handler.postDelayed(runnable, 100)
        removeDialogRunnable = runnable
    }

    fun showCacheDialog() {
        // A non-null runnable means a show is pending or has already run, so a second selection
        // does not stack a second dialog; only removeCacheDialog clears it.
        if (addDialogRunnable == null) {
            Logger.info("Will add cache dialog")
            val runnable = Runnable {
                val loadingView = LoadingView(container.context)
                // Not cancelable, so the user cannot close it while caching; it goes away only
                // through removeCacheDialog.
                cacheDialog = MaterialAlertDialogBuilder(container.context)
                    .setView(loadingView)
                    .setTitle(R.string.create_post_caching_title)
                    .setCancelable(false)
                    .show()
                Logger.info("Added cache dialog")
            }
            handler.postDelayed(runnable, 100)
            addDialogRunnable = runnable
        }
    }

    fun openAttachmentBottomSheet(
        launchCamera: Boolean,
        isImage: Boolean,
        fullScreenEditor: Boolean,
        forceMediaPicker: Boolean,
        cancellable: Boolean = true
    ) {
        // The sheet is cancellable only when the caller allows it and dataManager.isReady is true;
        // the non-short-circuit and evaluates both.
        AttachmentBottomSheet.newInstance(
            sheetEvents,
            launchCamera,
            fullScreenEditor,
            forceMediaPicker,
            dataManager.isReady and cancellable
        ).show(host.requireFragmentManager(), AttachmentBottomSheet.TAG)

        // handle result
        sheetDisposable?.dispose()
        // Every click hides the keyboard before being routed.
        sheetDisposable = sheetEvents.subscribe {
            host.hideKeyboard()
            when (it) {
                is AttachmentBottomSheetClick.Action -> {
                    handleSheetAction(it)
                }

                is AttachmentBottomSheetClick.Cancel -> {
                    // Cancel always opens the plain picker without video, ignoring
                    // fullScreenEditor.
                    launchMediaPicker(allowVideos = false, fullScreenEditor = false, immediatelyLaunchCamera = isImage)
                }

                is AttachmentBottomSheetClick.OptionA -> {
                    // OptionA and OptionB take the same call, so both reach pickVisualMedia.
                    launchMediaPicker(allowVideos = true, fullScreenEditor = fullScreenEditor, immediatelyLaunchCamera = isImage)
                }

                is AttachmentBottomSheetClick.OptionB -> {
                    launchMediaPicker(allowVideos = true, fullScreenEditor = fullScreenEditor, immediatelyLaunchCamera = isImage)
                }

                is AttachmentBottomSheetClick.OptionC -> {
                    onDeleteRequested()
                }

                is AttachmentBottomSheetClick.OptionD -> {
                    onAttachmentCancelled()
                }
            }
        }
    }

    fun handleSheetAction(action: AttachmentBottomSheetClick.Action) {
        when (action) {
            is AttachmentBottomSheetClick.Action.First -> {
                attachmentController.takePhoto()
            }

            is AttachmentBottomSheetClick.Action.Second -> {
                attachmentController.openCropTool()
            }
        }
    }

    fun launchMediaPicker(allowVideos: Boolean, fullScreenEditor: Boolean, immediatelyLaunchCamera: Boolean) {
        // With allowVideos true and fullScreenEditor false the picker type stays ImageOnly; with
        // allowVideos false openMediaPicker is used and fullScreenEditor is ignored.
        if (allowVideos) {
            var pickerType: PickerType = PickerType.ImageOnly
            if (fullScreenEditor) {
                pickerType = PickerType.ImageAndVideo
            }
            attachmentController.pickVisualMedia(
                pickerType,
                immediatelyLaunchCamera
            )
        } else {
            attachmentController.openMediaPicker(immediatelyLaunchCamera = immediatelyLaunchCamera)
        }
    }

    /**
     * Generates a new id and records it through setTempFileName before returning it; cacheVideo
     * resets the name to null when it finishes.
     */
    private fun createTempFileName(): String = newMessageId().apply(::setTempFileName)

    /**
     * Every finished path calls this, on success and on failure, so the count returns to zero.
     * With two items pending, the first finish leaves 1 and keeps the dialog. The count is lowered
     * on the handler's thread, where onMediaSelected raises it, whichever thread finished.
     */
    fun onUploadFinished() {
        handler.post {
            attachmentCount = attachmentCount - 1
            // When a show is already scheduled or done, showCacheDialog does nothing here; it only
            // reschedules after a removal has cleared addDialogRunnable.
            if (attachmentCount > 0) {
                showCacheDialog()
            } else {
                removeCacheDialog()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun compressImage(mediaUri: Uri) {
        // Create a bitmap from the URI

        val bitmap = decodeSampledBitmap(mediaUri, host.requireContext())

        // Rotate it as necessary
        val exifInterface = readExifInterface(mediaUri, host.requireContext())
        // Without EXIF data the angle is 0, which leaves the matrix as identity.
        val exifRotation = exifInterface?.getExifRotation() ?: 0F
        val matrix = Matrix().apply {
            setRotate(exifRotation)
        }

        if (bitmap != null) {
            val rotatedBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false)
            // The same id names the cached JPEG and is passed as messageId, tying the saved
            // attachment to its cache file.
            val fileName = newMessageId()
            val file = FileHelper.createCacheFile(
                fileName,
                host.requireContext()
            )

            try {
                FileHelper.saveBitmapAsJpeg(rotatedBitmap, file)
            } catch (e: IOException) {
                // If writing the JPEG fails, the error is shown and the count lowered, and nothing
                // is sent to the processor.
                handleCacheError(e)
                onUploadFinished()
                return
            }

            val path = file.absolutePath

            // The processor and saveImageAttachment get the cache file's content URI, not the URI
            // the user picked.
            val uri = path.toContentUri(host.requireContext())
            // Once compressed, upload the image sizes to the server
            mediaProcessor.processImage(
                uri,
                configManager.serverUrl,
                fileName,
                listOf(ImageSize.MEDIUM, ImageSize.LARGE, ImageSize.LARGEST_ATTACHMENT)
            )
                .subscribeOn(Schedulers.c())
                .observeOn(Schedulers.d())
                .subscribeBy(
                    onError = {
                        errorLogger()
                        Logger.warning("Error processing image attachment: $it")
                        showCacheError()
                        onUploadFinished()
                    },
                    onNext = {
                        saveImageAttachment(
                            bitmap = rotatedBitmap,
                            messageId = fileName,
                            uri = uri,
                            mime = "image/jpeg",
                            fileExtension = "jpeg"
                        )
                        onUploadFinished()
                    }
                )
        } else {
            // A null bitmap means decoding failed; the user is told and the count is still lowered
            // so the dialog can close.
            Snackbar.make(container, R.string.create_post_cache_failed, Snackbar.LENGTH_LONG).show()
            onUploadFinished()
        }
    }

    /**
     * Called from compressImage with the rotated bitmap, the cache id and the fixed values
     * image/jpeg and jpeg.
     */
    fun saveImageAttachment(
        bitmap: Bitmap?,
        messageId: String,
        uri: Uri,
        mime: String,
        fileExtension: String
    )

    /**
     * thumbnail is null when cacheVideo could not build or save one.
     */
    fun saveVideoAttachment(
        thumbnail: Bitmap?,
        messageId: String,
        uri: Uri,
        mime: String,
        fileExtension: String
    )

    /**
     * Runs on the background scheduler chosen in onMediaSelected.
     */
    private fun cacheUri(mediaUri: Uri?) {
        val contentResolver = host.context?.contentResolver
        if (contentResolver == null || mediaUri == null) {
            // Log a warning rather than failing
            Logger.warning("Content resolver or media URI was null, continuing without error")
            onUploadFinished()
            return
        }
        val mimeType = mediaUri.queryMimeType(contentResolver)
        when {
            isImageMime(mimeType) -> compressImage(mediaUri)
            // Videos go to cacheVideo only while dataManager.notificationsEnabled is false;
            // otherwise they fall through and are attached as documents.
            isVideoMime(mimeType) && !dataManager.notificationsEnabled -> cacheVideo(mediaUri)
            else -> {
                // Copy the file into the cache and attach it as a document
                val fileName = newMessageId()
                try {
                    val savedFile = copyUriToNewFile(mediaUri, host.requireContext(), fileName)

                    // The name is read from the picked URI, so the extension is that of the user's
                    // file rather than of the cache copy.
                    val originalFileName = mediaUri.queryFileName(host.context?.contentResolver)
                    val fileExtension = originalFileName.getFileExtension()
                    // A size of -1 becomes null, which saveFileAttachment receives as an unknown
                    // size.
                    val fileSize = mediaUri.queryFileSize(host.context?.contentResolver).let {
                        if (it == -1L) null else it
                    }

                    val fileUri = savedFile.getContentUriForFile(host.requireContext())

                    // A null MIME type is sent as application/octet-stream.
                    saveFileAttachment(fileUri, fileName, mimeType ?: "application/octet-stream", fileExtension, fileSize)
                    onUploadFinished()
                } catch (e: IOException) {
                    // Here the count is lowered before the error is shown, the reverse of
                    // compressImage.
                    onUploadFinished()
                    handleCacheError(e)
                }
            }
        }
    }

    fun handleClipData(clipData: ClipData) {
        // Each item counts as its own selection: three items raise the count to 3, but
        // showCacheDialog schedules only one dialog.
        for (it in 0 until clipData.itemCount) {
            val uri = clipData.getItemAt(it).uri
            onMediaSelected(uri)
        }
    }

    private fun handleCacheError(e: IOException) {
        // A full disk gets a message with a shortcut to storage settings; any other IO failure
        // gets the generic cache error.
        if (e.isDiskFull) {
            showStorageFullError()
        } else {
            showCacheError()
        }

        Logger.error(e, "Error caching file")
    }

    fun showStorageFullError() {
        // appName is null when the application context is not an AppInfoProvider.
        val appName = (host.context?.applicationContext as? AppInfoProvider)?.appName
        val message = host.getString(R.string.create_post_storage_full, appName)
        Snackbar.make(container, message, Snackbar.LENGTH_SHORT)
            .setAction(R.string.create_post_manage_storage) { host.openStorageSettings() }
            .show()
    }

    fun showCacheError() {
        Snackbar.make(container, R.string.create_post_cache_error, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * fileExtension is null when the name has none, and fileSize is null when the provider reports
     * no size.
     */
    fun saveFileAttachment(uri: Uri, messageId: String, mime: String, fileExtension: String?, fileSize: Long?)

    @SuppressLint("CheckResult")
    private fun cacheVideo(mediaUri: Uri) {
        Logger.warning("Received video recorded on $mediaUri")
        // Copy the video to the app's local storage and cache an image thumbnail
        val fileName = createTempFileName()

        // If the copy fails, the count is lowered, the error shown, and nothing else runs.
        val vidFile = try {
            copyUriToNewFile(mediaUri, host.requireContext(), fileName)
        } catch (e: IOException) {
            onUploadFinished()
            handleCacheError(e)
            return
        }

        val uri = vidFile.getContentUriForFile(
            host.requireContext()
        )

        // Unlike the document branch of cacheUri, the name is read from the cache copy's URI, and
        // mp4 is used when it has no extension.
        val originalFileName = uri.queryFileName(host.context?.contentResolver)
        val fileExtension = originalFileName.getFileExtension() ?: "mp4"
        // The MIME type of the selected video, falling back to one derived from the extension.
        val mimeType = mediaUri.queryMimeType(host.requireContext().contentResolver) ?: "video/$fileExtension"

        val thumbnailBitmap: Bitmap
        val thumbnailFile: File

        // Thumbnails are extracted from the actual location of the video, rather than the content provider
        try {
            // The thumbnail is read from the picked URI, while the attachment itself points at the
            // cache copy.
            thumbnailBitmap = ThumbnailHelper.createThumbnail(host.requireContext(), mediaUri)

            // For id abc the thumbnail is cached as abc.thumbnail next to the video copy.
            val thumbnailFileName = "$fileName.thumbnail"

            thumbnailFile = FileHelper
                .createCacheFile(thumbnailFileName, host.requireContext())

            FileHelper.saveBitmapAsJpeg(thumbnailBitmap, thumbnailFile)
        } catch (e: IOException) {
            // The video is still sent, without a thumbnail
            Logger.error(e, "Unable to create thumbnail for video. Trying to continue anyway.")
            // The video is still saved, and the pending URI and temp name are cleared as on
            // success.
            saveVideoAttachment(null, fileName, uri, mimeType, fileExtension)
            onUploadFinished()
            setPendingMediaUri(null)
            setTempFileName(null)
            return
        }

        // The thumbnail file goes to processVideo with configManager.apiUrl; onError only logs and
        // lowers the count, leaving the pending URI and temp name set.
        mediaProcessor.processVideo(Uri.fromFile(thumbnailFile), configManager.apiUrl, fileName)
            .subscribeOn(Schedulers.c())
            .observeOn(Schedulers.d())
            .subscribeBy(
                onError = {
                    errorLogger()
                    onUploadFinished()
                },
                onNext = {
                    saveVideoAttachment(thumbnailBitmap, fileName, uri, mimeType, fileExtension)
                    setPendingMediaUri(null)
                    setTempFileName(null)
                    onUploadFinished()
                }
            )
    }
}
