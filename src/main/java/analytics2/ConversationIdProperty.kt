/*
 * Wraps a conversation identifier as an event property under key "conversation_id".
 */
package analytics2

class ConversationIdProperty(prop: String) : EventProperty {
    override val key = "conversation_id"
    override val value: String = prop
}
