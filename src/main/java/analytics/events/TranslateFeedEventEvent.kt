/*
 * Builds the TRANSLATE_FEED_EVENT event, whose single property is the given event id wrapped in
 * EventIdProperty.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventIdProperty
import analytics2.EventProperty

class TranslateFeedEventEvent(eventId: String) : AnalyticsEvent {
  override val name: String = "TRANSLATE_FEED_EVENT"
  override val properties: List<EventProperty> = listOf(EventIdProperty(eventId))
}
