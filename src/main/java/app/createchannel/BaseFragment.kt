package app.createchannel

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.editor2.MediaEditorPresenter
import app.editor2.MediaResultCallback
import app.photo.crop.CropRequest
import app.photo.crop.CropperAction
import app.photo.crop.PermissionListener
import app.photo.crop.PhotoPresenter
import picker.PickerType

/**
 * Base of the create channel naming page: a pushed screen that picks the channel's image (the
 * system picker, then the cropper, whose result comes back as [onUploadResult]) and uploads it
 * through [photoPresenter], which reports on the upload callbacks.
 */
abstract class BaseFragment : app.ui.base.BaseFragment(), MediaResultCallback {

    lateinit var photoPresenter: PhotoPresenter

    private lateinit var mediaPicker: MediaEditorPresenter

    abstract fun onUploadStarted()

    abstract fun onUploadProgress(progress: Int)

    abstract fun onUploadError(error: Throwable)

    /** The cropped image, ready to upload. */
    abstract fun onUploadResult(file: Uri)

    abstract fun onImageCropped()

    abstract fun onSuccess()

    // The photo presenter's callbacks, handed on in this page's forms.
    private val uploadListener = object : PermissionListener {
        override fun onUploadStarted() = this@BaseFragment.onUploadStarted()

        override fun onSuccess() = this@BaseFragment.onSuccess()

        override fun onUploadResult(uri: Uri?) {
            uri?.let { this@BaseFragment.onUploadResult(it) }
        }

        override fun onErrorCode(progress: Int) = onUploadProgress(progress)

        override fun onMediaRemoved() = onImageCropped()

        override fun onUploadError(throwable: Throwable) = this@BaseFragment.onUploadError(throwable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaPicker = MediaEditorPresenter(this, savedInstanceState, false, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediaPicker.bindCallbacks(this)
        photoPresenter.attachView(uploadListener)
        // A crop that finished while this page was away comes back now.
        photoPresenter.dispatchPendingPhoto()
    }

    override fun onDestroyView() {
        photoPresenter.detachView()
        mediaPicker.onDestroy()
        super.onDestroyView()
    }

    fun showPhotoPicker() = mediaPicker.pickVisualMedia(PickerType.ImageOnly)

    /** A picked image goes to the cropper; nothing is uploaded yet. */
    override fun onMediaSelected(uri: Uri) = rxEventBus.post(CropperAction(CropRequest(uri, false, false)))

    fun initToolbar() = setupToolbar()

    fun setToolbarElevated(elevated: Boolean) {
        view?.findViewById<View>(directory.ui.ViewIds.appBar)?.elevation = if (elevated) 4f else 0f
    }

    fun <T : C4.a_2> attachBinding(binding: T): T = bindBinding(binding)
}
