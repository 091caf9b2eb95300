/*
 * Carries a screen name under the key screen_name.
 */
package analytics.events

import analytics2.EventProperty

class ScreenNameProperty(
  override val value: String
) : EventProperty {
  override val key = "screen_name"
}
