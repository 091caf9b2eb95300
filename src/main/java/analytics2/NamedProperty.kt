/*
 * Pairs a caller-chosen key with any value, including null, as an event property.
 */
package analytics2

class NamedProperty(propName: String, override val value: Any?) : EventProperty {
    override val key: String = propName
}
