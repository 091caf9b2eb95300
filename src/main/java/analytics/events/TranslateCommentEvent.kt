/*
 * Builds the TRANSLATE_COMMENT event, with the message id as its only property.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.MessageIdProperty

class TranslateCommentEvent(messageId: String) : AnalyticsEvent {
  override val name: String = "TRANSLATE_COMMENT"
  override val properties: List<EventProperty> = listOf(MessageIdProperty(messageId))
}
