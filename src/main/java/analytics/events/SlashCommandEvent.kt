/*
 * Builds the SLASH_COMMAND event with two properties in order: the conversation id, then the
 * command text under the key name through the nested NameProperty.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.ConversationIdProperty
import analytics2.EventProperty

class SlashCommandEvent(conversationId: String, slashCommand: String) :
  AnalyticsEvent {
  override val name: String = "SLASH_COMMAND"
  override val properties: List<EventProperty> = listOf(ConversationIdProperty(conversationId), NameProperty(slashCommand))

  class NameProperty(
    override val value: String
  ) : EventProperty {
    override val key = "name"
  }
}
