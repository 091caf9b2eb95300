/*
 * Builds TASK_ITEM_OPENED from an entity type property and an optional questId, which
 * listOfNotNull drops when it is null.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty

class TaskItemOpenedEvent(
  property: EntityTypeProperty,
  questId: EventProperty? = null
) : AnalyticsEvent {
  override val name: String = "TASK_ITEM_OPENED"

  override val properties: List<EventProperty> = listOfNotNull(property, questId)
}
