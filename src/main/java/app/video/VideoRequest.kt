/*
 * Describes one video to play: media item, id, display and thumbnail sizes, and whether fullscreen
 * is allowed.
 */
package app.video

import androidx.media3.common.MediaItem

data class VideoRequest(
    val id: String,
    val mediaItem: MediaItem, // ExoPlayer media item
    val thumbnailWidth: Int?,
    val thumbnailHeight: Int?,
    val width: Int,
    val height: Int,
    val allowFullscreen: Boolean,
)
