/*
 * A media record with nullable fields, plus an empty companion object that extensions can target.
 */
package media2

data class MediaItem(
    val id: String? = null,
    val attachmentId: String? = null,
    val mediaType: String? = null,
    val deviceType: String? = null,
) {
    companion object
}
