/*
 * Takes a frame from the middle of a clip as a video thumbnail, and picks an image URL for feed
 * media.
 */
package com.welleno.android.core.ui.feed

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.welleno.android.core.data.AppUrls
import java.io.IOException

object ThumbnailHelper {

    @Throws(IOException::class)
    fun createThumbnail(context: Context, uri: Uri): Bitmap {
        val retriever = MediaMetadataRetriever()

        try {
            retriever.setDataSource(context, uri)
            val timeString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            /* Divide by 2 to fetch the middle frame; the duration is in milliseconds, the frame time in microseconds */
            val time = (timeString?.toLong() ?: 1L) / 2 * 1000

            return retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?: throw IOException("getFrameAtTime returned null")
        } catch (ex: RuntimeException) {
            throw IOException("Failed to create thumbnail", ex)
        } finally {
            retriever.release()
        }
    }

    fun resolveConfigValue(
        configManager: AppUrls,
        isVideo: Boolean,
        value: String?,
        fallbackTo: String?
    ) = when {
        // Video always uses the poster URL, even when value is null. Otherwise the order is value,
        // then fallbackTo, then "".
        isVideo -> configManager.getVideoPosterUrl(value)
        value != null -> value
        fallbackTo != null -> fallbackTo
        else -> ""
    }
}
