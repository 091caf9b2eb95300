/*
 * Builds the UNLIKE_COMMENT event, whose only property is the given message id wrapped in
 * MessageIdProperty.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.MessageIdProperty

class UnlikeCommentEvent(messageId: String) : AnalyticsEvent {
  override val name: String = "UNLIKE_COMMENT"
  override val properties: List<EventProperty> = listOf(MessageIdProperty(messageId))
}
