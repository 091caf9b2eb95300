/*
 * Builds the LIKE_COMMENT event with the given message id as its single property.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.MessageIdProperty

class LikeCommentEvent(messageId: String) : AnalyticsEvent {
  override val name: String = "LIKE_COMMENT"
  override val properties: List<EventProperty> = listOf(MessageIdProperty(messageId))
}
