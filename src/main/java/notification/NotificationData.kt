package notification

/**
 * What a download notification shows, and the folder it opens when tapped.
 */
data class NotificationData(
    val fileName: String,
    val networkId: String? = null,
    val folderId: String? = null
)
