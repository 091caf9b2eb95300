/*
 * Reports TASK_ITEM_OPENED with the ItemTarget's folder or survey id as its only property.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty

class TaskItemOpenedByTarget(property: ItemTarget) : AnalyticsEvent {
  override val name: String = "TASK_ITEM_OPENED"
  override val properties: List<EventProperty> = listOf(property.target)
}
