/*
 * Builds the STORY_SENT event, sending the story id through EventIdProperty as its only property.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventIdProperty
import analytics2.EventProperty

class StorySentEvent(storyId: String) : AnalyticsEvent {
  override val name: String = "STORY_SENT"
  override val properties: List<EventProperty> = listOf(EventIdProperty(storyId))
}
