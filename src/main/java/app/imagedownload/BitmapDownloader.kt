/*
 * Loads an image through the request queue of the cache manager's cache, decoded as an ARGB_8888
 * bitmap, then writes it as a JPEG into app storage and passes the file URI to the callback.
 * Control runs from loadBitmap into the request listener: a failed load and an IOException while
 * writing both go through toErrorCode to callback.onError, and a successful write ends in
 * callback.showFile. The callback is invoked from the listener, not from loadBitmap itself.
 */
package app.imagedownload

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import timber.log.Timber
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import app.download2.DownloadError
import app.util.FileHelper
import app.util.StorageErrors
import cache.CacheManager
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.DownloadRequest
import java.io.File
import java.io.IOException

/**
 * Download images and save to file system.
 */
class BitmapDownloader constructor(
    private val coil: CacheManager,
    private val dataManager: DataManager,
    private val configManager: ConfigManager,
) {

    fun loadBitmap(downloadRequest: DownloadRequest, callback: ImageDownloadCallback) {
        // The URL is sanitized against the configured server URL, and the last path segment of
        // this Uri also names the output file.
        val imageUri = Uri.parse(downloadRequest.getSanitizedUrl(configManager.serverUrl))

        coil.cache.enqueue(ImageRequest.Builder(dataManager.context)
            .data(imageUri)
            .allowConversionToBitmap(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .listener(object : ImageRequest.Listener {
                // Start and cancel are ignored, so a cancelled request never reaches the callback.
                override fun onStart(request: ImageRequest) {
                }

                override fun onCancel(request: ImageRequest) {
                }

                // Reported with the message of code 1006 when the disk is full, 1000 otherwise.
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    Timber.Forest.w(result.throwable.message, "Error downloading bitmap.")
                    callback.onError(result.throwable.toErrorCode())
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    // The cast requires the successful result's drawable to be a BitmapDrawable.
                    val bitmap = (result.drawable as BitmapDrawable).bitmap

                    // The file name is the last path segment plus ".jpeg", so a URL ending in
                    // "/photos/abc" is saved as "abc.jpeg".
                    val file: File = FileHelper.getStorageFile(
                        fileName = imageUri.lastPathSegment + JPEG_FILE_SUFFIX,
                        context = dataManager.context,
                    ).apply {
                        // An existing file is left in place, and the stream below overwrites its
                        // contents.
                        createNewFile()
                    }

                    try {
                        // Quality 100; use closes the stream before showFile is called, so the
                        // file is complete when reported.
                        file.outputStream().use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        }
                        Timber.Forest.d("Compressed downloaded image, calling back")
                        // The MIME type matches the JPEG format written above.
                        callback.showFile(Uri.fromFile(file), "image/jpeg")
                    } catch (ie: IOException) {
                        Timber.Forest.e(ie, "Error downloading bitmap.")
                        // A full disk while writing is reported with the 1006 message.
                        callback.onError(ie.toErrorCode())
                    }
                }
            }).build())
    }

    // The message reported to the callback, by error code: 1006 when the disk is full, 1000 otherwise.
    private fun Throwable.toErrorCode() =
        DownloadError.fromHttpCode(if (this is IOException && StorageErrors.isDiskFull(this)) 1006 else 1000).errorStringRes

    private companion object {
        const val JPEG_FILE_SUFFIX = ".jpeg"
    }

}
