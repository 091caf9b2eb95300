package app.photo.crop

import android.net.Uri

/**
 * The view PhotoPresenter reports to: the cropped photo it hands over and the progress of its
 * upload.
 */
interface PermissionListener {

    fun onUploadStarted()

    fun onSuccess()

    /** The cropped photo, or null when nothing is pending. */
    fun onUploadResult(uri: Uri?)

    /** Upload progress, in percent. */
    fun onErrorCode(progress: Int)

    /** A pending photo was handed over and is no longer kept by the presenter. */
    fun onMediaRemoved()

    fun onUploadError(throwable: Throwable)
}
