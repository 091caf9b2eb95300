/*
 * Builds the SCREEN_VIEW event. Each tracking map entry becomes a NamedProperty in map order, and
 * the screen name is appended last under view_name.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.NamedProperty

class ScreenViewEvent(screenName: String, trackingProps: Map<String, Any?>) :
  AnalyticsEvent {
  override val name = "SCREEN_VIEW"

  override val properties: List<EventProperty> = trackingProps.map { NamedProperty(it.key, it.value) }
    .plus(ViewNameProperty(screenName))
}
