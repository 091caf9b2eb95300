/*
 * Wraps an event identifier as an event property under key "event_id".
 */
package analytics2

class EventIdProperty(prop: String) : EventProperty {
    override val key = "event_id"
    override val value: String = prop
}
