/*
 * Builds the ACTIVATE_USER analytics event. Its properties list holds exactly the one activation
 * type passed in, sent under the key activation_type.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty

class ActivateUserEvent(activationType: ActivationTypeProperty) : AnalyticsEvent {
  override val name: String = "ACTIVATE_USER"
  override val properties: List<EventProperty> = listOf(activationType)

  sealed class ActivationTypeProperty(override val value: String) : EventProperty {
    override val key: String = "activation_type"

    // Each subtype is a singleton that sets only its value, so a new activation type needs just
    // one more object here.
    data object Sms : ActivationTypeProperty("sms")
    data object Share : ActivationTypeProperty("share")
    data object Qr : ActivationTypeProperty("qr")
  }
}
