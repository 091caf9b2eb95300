package download

/**
 * A tap on a file found by search: an image opens in the lightbox, anything else in the preview.
 */
data class DownloadUrlAction(
    val url: String,
    val title: String? = null,
    val extension: String? = null,
    val isImage: Boolean = false
)
