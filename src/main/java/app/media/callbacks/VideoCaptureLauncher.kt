/*
 * Registers a video capture launcher on a fragment that runs the callback only on a successful
 * capture and just logs a false result.
 */
package app.media.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import logging.Logger

/**
 * As registerForActivityResult requires, this must be called before the fragment is started.
 */
fun Fragment.registerCaptureLauncher(callback: () -> Unit): ActivityResultLauncher<Uri> {
    return registerForActivityResult(ActivityResultContracts.CaptureVideo()) {
        onCaptureResult(callback, it)
    }
}

private fun onCaptureResult(callback: () -> Unit, captured: Boolean) {
    if (captured) {
        callback.invoke()
    } else {
        Logger.log.debug("Video capture cancelled or destroyed by system")
    }
}
