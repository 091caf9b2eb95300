package navigation

/**
 * Posted on the event bus to open [url] in the in-app web view under [title].
 */
class WebViewEvent private constructor(val url: String, val title: String) {
    companion object {
        fun create(url: String, title: String) = WebViewEvent(url, title)
    }
}
