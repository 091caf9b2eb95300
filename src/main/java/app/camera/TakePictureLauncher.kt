package app.camera

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.logging.Logger

/**
 * Create a TakePicture launcher and register to the activity result registry
 */
fun Fragment.registerTakePicture(
    callback: () -> Unit,
    onError: () -> Unit
): ActivityResultLauncher<Uri> =
    registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        onCaptureResult(callback, onError, result)
    }

/**
 * Called on capture result
 * @param result true on success, false otherwise
 */
private fun onCaptureResult(
    callback: () -> Unit,
    onError: () -> Unit,
    result: Boolean
) {
    // True only when the camera app saved an image to the launch Uri.
    if (result) {
        callback()
    } else {
        // Cancel and system-destroyed capture both reach here and are not told apart.
        Logger.instance.warn("Image capture cancelled or destroyed by system")
        onError()
    }
}
