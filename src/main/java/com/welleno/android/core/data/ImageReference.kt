package com.welleno.android.core.data

import logging.Logger
import android.util.Base64

/**
 * Defines the public facing contracts needed to format image urls.
 */
interface ImageReference {
    val url: String?
    val size: Int?

    fun resolveUrl(configManager: ConfigManager): String = ImageUrlFormatter.formatImageUrl(this, configManager) ?: ""

    object ImageUrlFormatter {

        // Example: 200 gives "/200x200", and null gives "". The first parameter is not read.
        @JvmStatic
        private fun buildSizeSuffix(reference: ImageReference, size: Int?): String =
            if (size == null) {
                ""
            } else {
                size.toString()
                    .let {
                        "/" + it + "x" + it
                    }
            }

        @JvmStatic
        fun formatImageUrl(reference: ImageReference, configManager: AppUrls): String? {
            Logger.d(
                "Formatting imageUrl %s %s x %s",
                reference.url,
                reference.size,
                reference.size
            )
            // if the url is empty or null there is nothing to format
            return if (reference.url
                    .isNullOrEmpty()
            ) {
                null
            } else if (reference.url?.let {
                    it.startsWith("content://")
                } == true) {
                // if it is pointing to local content then it should be used directly
                reference.url
            } else if (reference.url?.let {
                    it.contains("/content")
                } == true) {
                // urls containing /content are used directly
                reference.url
            } else if (reference.url?.let {
                    it.startsWith(
                        configManager.serverUrl
                    )
                } == true) {
                // Only URLs on the server host get the size suffix appended.
                val sizeSuffix = buildSizeSuffix(reference, reference.size)
                reference.url + sizeSuffix
            } else if (reference.url?.let {
                    it.startsWith(
                        configManager.apiUrl
                    )
                } == true) {
                reference.url
            } else if (reference.url?.let {
                    it.startsWith("a-")
                } == true) {
                // For "a-" references, the size suffix goes onto the reference itself before it is
                // passed to getFileUrl.
                val sizeSuffix = buildSizeSuffix(reference, reference.size)
                configManager.getFileUrl(reference.url + sizeSuffix)
            } else {
                // any other url is passed base64-encoded to the cached image url
                val encodedImageUrl =
                    Base64.encodeToString(reference.url?.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                // The URL is UTF-8 encoded and then Base64 encoded, so it can travel as a single
                // value inside the cached image URL.
                configManager.getCachedImageUrl(encodedImageUrl)
            }
        }
    }
}
