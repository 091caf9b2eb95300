/*
 * Drives video capture for a fragment. requestCameraPermission asks for the camera permission. On
 * a grant, it creates an mp4 cache file and launches the capture with that file's content URI. A
 * successful capture then hands the URI to the editor or to the view, depending on editorMode.
 * videoUri links the launch to its result and is saved and restored under stateKey, so the result
 * can still be routed after recreation.
 */
package app.media.callbacks

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.editor2.StateListener
import logging.Logger
import app.permission.result.FragmentPermissions
import app.permission.result.PermissionResult
import app.ui.base.BasePresenter
import app.ui.callbacks.ImageEditorLauncher
import app.util.FileHelper
import app.util.TextUrlUtils
import app.util.getContentUriForFile
import java.io.IOException

/**
 * Handles video capture sequence.
 */
class VideoCapturePresenter(
    private val fragment: Fragment,
    private val editorMode: Boolean,
    private val videoEditorDelegate: ImageEditorLauncher
) : BasePresenter<UriCallback>(), StateListener {

    private var videoUri: Uri? = null
    private val stateKey = VideoCapturePresenter::class.qualifiedName + "_video_uri"
    /**
     * Both launchers are registered at construction, so the presenter must be created before the
     * fragment is started.
     */
    private val captureLauncher = fragment.registerCaptureLauncher { onVideoCaptured() }
    private val permissionLauncher = FragmentPermissions.register(fragment) { onPermissionResult(it) }

    private fun onPermissionResult(permissionResult: PermissionResult) {
        if (permissionResult is PermissionResult.Granted) {
            val context = requireAppContext()
            createVideoFile(context)
        } else {
            // A denied permission only asks the view to refresh.
            view?.onRefresh()
        }
    }

    private fun onVideoCaptured() {
        val uri = videoUri
        // videoUri is null if no file was created or the state was not restored, and then the
        // result is only logged.
        if (uri != null) {
            if (editorMode) {
                videoEditorDelegate.launchEditor(uri)
            } else {
                view.onUriSelected(uri)
            }
        } else {
            Logger.log.debug("Error taking video, uri null")
        }
    }

    private fun requireAppContext() = fragment.requireContext().applicationContext

    private fun createVideoFile(context: Context) {
        try {
            val uri = getContentUriForFile(
                FileHelper.createCacheFile(TextUrlUtils.newAnonId() + ".mp4", context),
                context
            )
            captureLauncher.launch(uri)
            // This is assigned after launch because the capture result arrives later, so
            // onVideoCaptured still sees this value.
            videoUri = uri
        } catch (e: IOException) {
            Logger.log.error(e, "Error creating file")
            // If the cache file cannot be created, no capture starts and the view is dismissed.
            view?.onDismiss()
        }
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        if (bundle != null) {
            videoUri = BundleCompat.getParcelable(bundle, stateKey, Uri::class.java)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(stateKey, videoUri)
    }

    fun requestCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }
}
