/*
 * Builds the WEBVIEW_DOWNLOAD_ATTEMPT event from a download's content disposition, MIME type and
 * length, each wrapped in a nested property class with its own key.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty

/**
 * Logs that the user attempted to download a file from within a Webview.
 */
class WebviewDownloadAttemptEvent(contentDisposition: String,
                                  mimeType: String,
                                  contentLength: Long) : AnalyticsEvent {
    override val name: String = "WEBVIEW_DOWNLOAD_ATTEMPT"
    /**
     * The properties are listed as disposition, MIME type, then length, which is not the order in
     * which the classes are declared.
     */
    override val properties: List<EventProperty> = listOf(ContentDispositionProperty(
            contentDisposition), MimeTypeProperty(mimeType),
            ContentLengthProperty(contentLength))

    class ContentDispositionProperty(prop: String) : EventProperty {
        override val value: String = prop
        override val key = "content_disposition"
    }

    /**
     * The length stays a Long, so sizes beyond the Int range are reported unchanged.
     */
    class ContentLengthProperty(override val value: Long) : EventProperty {
        override val key = "content_length"
    }

    class MimeTypeProperty(prop: String) : EventProperty {
        override val value: String = prop
        override val key = "mime_type"
    }

}
