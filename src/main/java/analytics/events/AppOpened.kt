/*
 * Builds the APP_OPENED event with a single type property chosen from the cold flag: true sends
 * cold and false sends background.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty

/**
 * As a data class, two events with the same isCold flag compare equal.
 */
data class AppOpened(private val isCold: Boolean) : AnalyticsEvent {
  override val name = "APP_OPENED"
  override val properties: List<EventProperty> = listOf(
    if (isCold) AppOpenedTypeProperty.ColdOpenType else AppOpenedTypeProperty.BackgroundOpenType
  )

  sealed class AppOpenedTypeProperty(override val value: String) : EventProperty {
    override val key = "type"

    object ColdOpenType : AppOpenedTypeProperty("cold")
    object BackgroundOpenType : AppOpenedTypeProperty("background")
  }

  companion object
}
