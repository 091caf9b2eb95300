/*
 * Wraps a message identifier as an event property under key "message_id".
 */
package analytics2

class MessageIdProperty(prop: String) : EventProperty {
    override val key = "message_id"
    override val value: String = prop
}
