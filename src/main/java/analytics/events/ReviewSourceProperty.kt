/*
 * Fixed set of places a review can start from, sent under the key review_source with capitalised
 * values such as Settings.
 */
package analytics.events

import analytics2.EventProperty

sealed class ReviewSourceProperty(
  override val value: String
) : EventProperty {
  override val key = "review_source"

  object HelpSupportSource : ReviewSourceProperty("Help & Support")
  object SettingsSource : ReviewSourceProperty("Settings")
  object AutomatedSource : ReviewSourceProperty("Automated")
}
