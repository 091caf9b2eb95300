package player

/**
 * The addresses embedded players load their videos from.
 */
object PlayerSource {

    object VimeoUrlFactory {
        /** The Vimeo player page for [videoId]; it starts playing on load only with [autoplay]. */
        fun create(videoId: String?, autoplay: Boolean): String =
            "https://player.vimeo.com/video/${videoId.orEmpty()}?autoplay=${if (autoplay) 1 else 0}"
    }
}
