/*
 * Builds the TRENDING_POST_CLICKED event, whose single property is the given event id wrapped in
 * EventIdProperty.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventIdProperty
import analytics2.EventProperty

class TrendingPostClickedEvent(eventId: String) : AnalyticsEvent {
  override val name: String = "TRENDING_POST_CLICKED"
  override val properties: List<EventProperty> = listOf(EventIdProperty(eventId))
}
