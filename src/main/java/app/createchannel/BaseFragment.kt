package app.createchannel

import android.os.Bundle
import android.view.View
import app.photo.crop.PhotoPickerFragment
import picker.PickerType

/**
 * Base of the create channel naming page: a pushed screen that picks the channel's image (the
 * system picker, then the cropper, whose result comes back as onUploadResult) and uploads it
 * through photoPresenter, which reports on the upload callbacks.
 */
abstract class BaseFragment : PhotoPickerFragment() {

    abstract fun onUploadProgress(progress: Int)

    abstract fun onImageCropped()

    // The photo presenter's progress and hand-over, in this page's forms.
    override fun onErrorCode(progress: Int) = onUploadProgress(progress)

    override fun onMediaRemoved() = onImageCropped()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A crop that finished while this page was away comes back now.
        attachPresenter()
    }

    fun showPhotoPicker() = mediaPickerDelegate.pickVisualMedia(PickerType.ImageOnly)

    fun initToolbar() = setupToolbar()

    fun setToolbarElevated(elevated: Boolean) {
        view?.findViewById<View>(directory.ui.ViewIds.appBar)?.elevation = if (elevated) 4f else 0f
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> attachBinding(binding: T): T = binding.also { it.root.tag = it }
}
