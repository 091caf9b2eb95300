package media2

/**
 * The current user's connection to an app: its status, the direct chat with it and how strong the
 * relationship is.
 */
data class MediaConnection(
    val connectionStatus: String? = null,
    val directChatId: String? = null,
    val relationshipStrength: Double? = 0.0,
    val label: String? = null
)
