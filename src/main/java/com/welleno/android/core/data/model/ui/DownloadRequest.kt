package com.welleno.android.core.data.model.ui

/**
 * A file to download: where it is, how to name and store it, and how the download is shown.
 * [url] is either a full URL or a path relative to the server.
 */
data class DownloadRequest(
    val url: String,
    val fileName: String? = null,
    val mimeType: String? = null,
    val cookie: String? = null,
    /** Stores the file in the hidden subfolder and keeps it out of the downloads list. */
    val hideDownload: Boolean = false,
    /** Downloads again even when a copy is already on disk. */
    val ignoreFileCache: Boolean = false,
    val downloadWithoutNotification: Boolean = false,
    /** Uses the job based downloader whatever the default is; set for the retry after a failure. */
    val forceBlinkDownloader: Boolean = false,
) {
    /** Images go to the pictures directory, everything else to downloads. */
    val isPicture: Boolean
        get() = mimeType?.startsWith("image/") == true

    /**
     * The name on disk: the file name (or the URL's last segment) in a folder named by the URL's
     * hash, so different files with the same name do not overwrite each other, and the path's last
     * segment, which the download's notification shows, is the name as the user knows it.
     */
    val fileNameWithHash: String
        get() = "${url.hashCode()}/${fileName ?: url.substringAfterLast('/')}"

    /** The full URL to fetch: a relative path is put under [serverUrl]. */
    fun getSanitizedUrl(serverUrl: String): String {
        val trimmed = url.trim()
        return if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            trimmed
        } else {
            "${serverUrl.trimEnd('/')}/${trimmed.trimStart('/')}"
        }
    }
}
