/*
 * Holds a video URL, its id and its VideoType.
 */
package com.welleno.android.core.data.model.ui.feed

data class AlteFenVideoPreview(
    var url: String,
    var videoId: String,
    var videoType: VideoType) {

    enum class VideoType {
        Vimeo,
        VimeoEvent,
        YouTube
    }
}
