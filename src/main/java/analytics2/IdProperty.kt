/*
 * Wraps an identifier as an event property under the plain key "id".
 */
package analytics2

class IdProperty(prop: String) : EventProperty {
    override val key = "id"
    override val value: String = prop
}
