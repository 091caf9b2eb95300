/*
 * Builds the NOTIFICATION_REPLY_SENT event, sending the conversation id as its only property
 * through ConversationIdProperty.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.ConversationIdProperty
import analytics2.EventProperty

class ReplySentEvent(conversationId: String) : AnalyticsEvent {
  override val name: String = "NOTIFICATION_REPLY_SENT"
  override val properties: List<EventProperty> = listOf(
    ConversationIdProperty(conversationId)
  )
}
