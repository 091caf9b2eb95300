/*
 * Builds the FEED_ATTACHMENT_OPENED event, whose sole property is the given event id wrapped in
 * EventIdProperty.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventIdProperty
import analytics2.EventProperty

class FeedAttachmentOpenedEvent(eventId: String) : AnalyticsEvent {
    override val name: String = "FEED_ATTACHMENT_OPENED"
    override val properties: List<EventProperty> = listOf(EventIdProperty(eventId))
}
