/*
 * Fixed set of audience actions sent under the key type. Each singleton supplies only its value,
 * such as notify or expand_audience.
 */
package analytics.events

import analytics2.EventProperty

sealed class AudienceActionProperty(override val value: String) : EventProperty {
  override val key = "type"

  object NotifyAudienceAction : AudienceActionProperty("notify")

  object ExpandAudienceAction : AudienceActionProperty("expand_audience")

  object FeaturedAudienceAction : AudienceActionProperty("featured")
}
