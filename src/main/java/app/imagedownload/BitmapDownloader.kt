package app.imagedownload

import Z4.f_2
import Z4.i_2
import Z4.r_2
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

    /**
     * Cancellation and start report nothing to the callback; only success or error reaches it.
     */
    fun loadBitmap(downloadRequest: DownloadRequest, callback: ImageDownloadCallback) {
        val imageUri = Uri.parse(downloadRequest.getSanitizedUrl(configManager.serverUrl))

        coil.cache.e(i_2.a_2(dataManager.context)
            .g(imageUri)
            .a(true)
            .c(Bitmap.Config.ARGB_8888)
            .o(object : i_2.b_2 {
                override fun onStart(request: i_2) {
                }

                override fun onCancel(request: i_2) {
                }

                // Reported with the message of code 1006 when the disk is full, 1000 otherwise.
                override fun onError(request: i_2, result: f_2) {
                    Timber.Forest.w(result.c().message, "Error downloading bitmap.")
                    callback.onError(result.c().toErrorCode())
                }

                override fun onSuccess(request: i_2, result: r_2) {
                    val bitmap = (result.a() as BitmapDrawable).bitmap

                    // A URL ending in /photo.png gives photo.png.jpeg, so requests with the same
                    // last segment write over the same file.
                    val file: File = FileHelper.getStorageFile(
                        fileName = imageUri.lastPathSegment + JPEG_FILE_SUFFIX,
                        context = dataManager.context,
                    ).apply {
                        createNewFile()
                    }

                    try {
                        // use closes the stream even if compress throws; quality 100 is the
                        // highest JPEG setting.
                        file.outputStream().use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        }
                        Timber.Forest.d("Compressed downloaded image, calling back")
                        // The mime type always matches the JPEG format written above.
                        callback.showFile(Uri.fromFile(file), "image/jpeg")
                    } catch (ie: IOException) {
                        Timber.Forest.e(ie, "Error downloading bitmap.")
                        callback.onError(ie.toErrorCode())
                    }
                }
            }).d())
    }

    // The message reported to the callback, by error code: 1006 when the disk is full, 1000 otherwise.
    private fun Throwable.toErrorCode() =
        DownloadError.fromHttpCode(if (this is IOException && StorageErrors.isDiskFull(this)) 1006 else 1000).errorStringRes

    private companion object {
        const val JPEG_FILE_SUFFIX = ".jpeg"
    }

}
