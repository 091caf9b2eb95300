/*
 * Builds the FEED_EVENT_SENT event, carrying only the given event id as an EventIdProperty.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventIdProperty
import analytics2.EventProperty

class FeedEventSentEvent(eventId: String) : AnalyticsEvent {
  override val name: String = "FEED_EVENT_SENT"
  override val properties: List<EventProperty> = listOf(EventIdProperty(eventId))
}
