/*
 * Data value describing a web view request, with every field defaulted so callers set only what
 * they need. The Factory companion builds the two common forms: a plain uri and title, or a
 * relative page path that is flagged for a base url and marked as a page.
 */
package actions

data class WebViewAction(
    val uri: String? = null,
    val title: String? = null,
    val shouldClose: Boolean = false,
    val headerPrimaryColor: String? = null,
    val headerSecondaryColor: String? = null,
    val shouldAddBaseUrl: Boolean = false,
    val trackingProps: Map<String, Any> = emptyMap(),
    val isPage: Boolean = false

) : Action2 {

    companion object Factory {

        /**
         * Only the uri, title and tracking properties are set; shouldClose, shouldAddBaseUrl and
         * isPage stay false, and both header colours stay null.
         */
        fun create(uri: String, title: String, trackingProps: Map<String, Any> = emptyMap()): WebViewAction {
            return WebViewAction(uri, title, trackingProps = trackingProps)
        }

        /**
         * Produces a relative path, so shouldAddBaseUrl is set to true. For example, ("help",
         * "Help", "en") gives "page/help?platform=mobile&app_language=en".
         */
        fun createPage(pageName: String?, title: String?, language: String? = null, trackingProps: Map<String, Any> = emptyMap()): WebViewAction {
            // A null or empty language adds nothing, so ("help", "Help") gives just
            // "page/help?platform=mobile".
            val languageString = if (language.isNullOrEmpty()) "" else "&app_language=" + language
            return WebViewAction(
                "page/$pageName?platform=mobile$languageString",
                title,
                shouldAddBaseUrl = true,
                trackingProps = trackingProps,
                isPage = true
            )
        }
    }
}
