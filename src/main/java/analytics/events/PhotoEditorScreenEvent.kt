/*
 * Builds the PHOTO_EDITOR_SCREEN event, passing the given string to ScreenNameProperty as its only
 * property.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty

class PhotoEditorScreenEvent(event: String) : AnalyticsEvent {
  override val name: String = "PHOTO_EDITOR_SCREEN"
  override val properties: List<EventProperty> = listOf(ScreenNameProperty(event))
}
