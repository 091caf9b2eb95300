/*
 * Records that a feed attachment was opened and then asks for its preview. Implementers supply the
 * tracking host and the data manager that the default method uses.
 */
package app.events

import analytics.events.FeedAttachmentOpenedEvent
import actions.PreviewAction
import com.welleno.android.core.data.DataAccessor
import com.welleno.android.core.data.TrackingHostProvider

interface FileShareListener : TrackingHostProvider, DataAccessor {

    fun onShareFile(eventId: String, id: String, fileName: String, fileExtension: String?, contentType: String?) {
        // The tracking event is recorded before the preview request is posted on the event bus.
        trackingHost.trackEvent(FeedAttachmentOpenedEvent(eventId))
        dataManager.rxEventBus.post(
            PreviewAction(
                sourceId = id,
                fileName = fileName,
                mimeType = contentType,
                fileExt = fileExtension
            )
        )
    }
}
