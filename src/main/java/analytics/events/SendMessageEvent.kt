/*
 * Builds the SEND_MESSAGE event with the conversation id as its single property.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.ConversationIdProperty
import analytics2.EventProperty

class SendMessageEvent(conversationId: String) : AnalyticsEvent {
  override val name: String = "SEND_MESSAGE"
  override val properties: List<EventProperty> = listOf(ConversationIdProperty(conversationId))
}
