/*
 * Builds the NOTIFICATION_CENTRE_NOTIFICATION_READ event, whose only property is the given id
 * wrapped in IdProperty.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.IdProperty

class NotificationCentreReadEvent(private val id: String) : AnalyticsEvent {
  override val name: String = "NOTIFICATION_CENTRE_NOTIFICATION_READ"
  override val properties: List<EventProperty> = listOf(
    IdProperty(id)
  )
}
