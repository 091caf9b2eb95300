/*
 * Builds the CONFIRMED_MANDATORY_READ event, carrying the given folder id as its only property
 * through FolderIdProperty.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.FolderIdProperty

class ConfirmedMandatoryReadEvent(folderId: String) : AnalyticsEvent {
  override val name: String = "CONFIRMED_MANDATORY_READ"
  override val properties: List<EventProperty> = listOf(FolderIdProperty(folderId))
}
