package app.imagedownload

import android.net.Uri

/**
 * Told how an image download ended: the saved file, or an error.
 */
interface ImageDownloadCallback {
    fun showFile(uri: Uri, mimeType: String)

    fun onError(errorRes: Int)
}
