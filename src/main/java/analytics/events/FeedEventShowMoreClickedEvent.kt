/*
 * Builds the FEED_EVENT_SHOW_MORE_CLICKED event, whose single property is the given event id
 * wrapped in EventIdProperty.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventIdProperty
import analytics2.EventProperty

class FeedEventShowMoreClickedEvent(
  eventId: String) : AnalyticsEvent {
  override val name: String = "FEED_EVENT_SHOW_MORE_CLICKED"
  override val properties: List<EventProperty> = listOf(EventIdProperty(eventId))
}
