package app.camera

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.editor2.StateListener
import app.imageeditor.ImageEditorPresenter
import app.logging.Logger
import app.permission.result.FragmentPermissions
import app.permission.result.PermissionResult
import app.ui.base.BasePresenter
import app.util.FileHelper
import app.util.getContentUriForFile
import java.io.IOException

/**
 * The launchers below are registered while this presenter is built, so it must be built before its
 * fragment is created.
 */
class PhotoCapturePresenter(
    private val fragment: Fragment,
    private val useCamera: Boolean,
    private val imageEditorDelegate: ImageEditorPresenter,
) : BasePresenter<PickerView>(), StateListener {

    // Store for camera flow
    private var photoUri: Uri? = null //Used by both capture photo paths to hold the file being edited.
    /**
     * Prefixed with the class name so it does not clash with other keys in the shared Bundle.
     */
    private val photoUriKey = "${PhotoCapturePresenter::class.simpleName}_photo_uri"

    private val cameraLauncher: ActivityResultLauncher<Uri> =
        fragment.registerTakePicture(
            callback = { onPhotoCaptured() },
            onError = { onCaptureError() }
        )

    /**
     * Any result other than Granted, including a denial, shows the denied view.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        FragmentPermissions.registerPermission(this.fragment) { permissionResult ->
            when (permissionResult) {
                is PermissionResult.Granted -> launchCamera(getFragmentContext())
                else -> view?.onPickCancelled()
            }
        }


    /**
     * Handles a captured photo for both paths:
     * useCamera - the photo is passed to the image editor
     * !useCamera - the photo is shown in the view
     */
    private fun onPhotoCaptured() {
        // photoUri is null if the fragment was recreated without a restored Bundle, so both
        // branches report an error.
        if (useCamera) {
            photoUri?.let {
                imageEditorDelegate.launchEditor(it)
            } ?: run {
                view?.onPickFailed()
                Logger.instance.warn("Error taking photo, uri null")
            }
        } else {
            photoUri?.let {
                view?.onPicked(it)
            } ?: run {
                view?.onPickFailed()
                Logger.instance.warn("Error taking photo, uri null")
            }
        }
    }

    // Called when taking photo fails or is cancelled
    private fun onCaptureError() {
        view?.onPickFailed()
    }

    /**
     * Get a context to use for the UI
     */
    private fun getFragmentContext(): Context = this.fragment.requireContext()

    /**
     * Launches the camera to take a photo
     */
    private fun launchCamera(context: Context) {
        try {
            // If creating the file throws IOException, the camera is not launched and photoUri
            // keeps its old value.
            val uri = FileHelper.createImageFile(context).getContentUriForFile(context)
            this.cameraLauncher.launch(uri)
            // The result arrives after launch returns, so this is set before onPhotoCaptured can
            // read it.
            this.photoUri = uri
        } catch (e: IOException) {
            Logger.instance.error(e, "Error creating file")
            view?.onPickFailed()
        }
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        bundle?.let {
            // A missing key reads as null; a null bundle keeps the current value.
            this.photoUri = BundleCompat.getParcelable(bundle, this.photoUriKey, Uri::class.java)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(this.photoUriKey, this.photoUri)
    }

    /**
     * Call to launch the permission request for use within the camera.
     */
    fun requestCameraPermission() = this.permissionLauncher.launch(Manifest.permission.CAMERA)
}
