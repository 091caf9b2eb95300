/*
 * Wraps a user identifier as an event property under key "user_id".
 */
package analytics2

class UserIdProperty(prop: String) : EventProperty {
    override val key = "user_id"
    override val value: String = prop
}
