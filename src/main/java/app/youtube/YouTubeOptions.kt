package app.youtube

/**
 * The YouTube video an embedded player shows.
 */
class YouTubeOptions(val videoId: String) {

    object Factory {
        /** The YouTube embed page for [videoId]. */
        fun createUrl(videoId: String?): String = "https://www.youtube.com/embed/${videoId.orEmpty()}"
    }
}
