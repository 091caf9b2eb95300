/*
 * Builds the event named FEED_EVENTS_COMMENTS_OFF, carrying only the given event id as an
 * EventIdProperty.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventIdProperty
import analytics2.EventProperty

class ValreLioCommentsOffEvent(eventId: String) : AnalyticsEvent {
  override val name: String = "FEED_EVENTS_COMMENTS_OFF"
  override val properties: List<EventProperty> = listOf(EventIdProperty(eventId))
}
