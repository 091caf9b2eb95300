package group.detail2

import android.os.Bundle
import android.view.View
import app.photo.crop.PhotoPickerFragment

/**
 * Base of the group's settings page: a pushed screen that takes the group's photo with the camera
 * (the cropper's result comes back as onUploadResult) and uploads it through photoPresenter, which
 * reports on the upload callbacks.
 */
abstract class BaseFragment2 : PhotoPickerFragment() {

    abstract fun onUploadProgress(progress: Int)

    // The photo presenter's progress, in this page's form.
    override fun onErrorCode(progress: Int) = onUploadProgress(progress)

    /** Fits the app bar to the window's insets; called once the view is created. */
    open fun applyAppBarInsets() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyAppBarInsets()
    }

    fun openCamera() = mediaPickerDelegate.takePhoto()

    /** Takes the photo picker's results from here on: a crop that finished while away comes back now. */
    fun onDestroyPhotoPicker() = attachPresenter()

    /** While refreshing, the form takes no input. */
    fun setRefreshing(refreshing: Boolean) {
        view?.isEnabled = !refreshing
    }

    /** Keeps [binding] as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> attachBinding(binding: T): T = binding.also { it.root.tag = it }
}
