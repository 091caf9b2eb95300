/*
 * Carries a view name under the key view_name. ScreenViewEvent appends one of these last.
 */
package analytics.events

import analytics2.EventProperty

class ViewNameProperty(override val value: String) : EventProperty {
  override val key = "view_name"
}
