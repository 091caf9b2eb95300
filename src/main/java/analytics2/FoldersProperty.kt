/*
 * Wraps a folders string as an event property under key "folders".
 */
package analytics2

class FoldersProperty(prop: String) : EventProperty {
    override val key = "folders"
    override val value: String = prop
}
