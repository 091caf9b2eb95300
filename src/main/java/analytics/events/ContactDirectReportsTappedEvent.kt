package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.UserIdProperty

/**
 * This event is triggered when a contact's direct reports are tapped.
 */
class ContactDirectReportsTappedEvent(userId: String, isCurrentUser: Boolean) :
  AnalyticsEvent {
  override val name: String = "CONTACT_DIRECT_REPORTS_TAPPED"
  /**
   * The order is fixed: the user id first, then the current-user flag.
   */
  override val properties: List<EventProperty> =
    listOf(UserIdProperty(userId), IsCurrentUserProperty(isCurrentUser))

  /**
   * This event property is to identify the direct reports user from the current user
   */
  class IsCurrentUserProperty(override val value: Boolean) : EventProperty {
    // The value stays a Boolean rather than being turned into text.
    override val key = "is_current_user"
  }
}
