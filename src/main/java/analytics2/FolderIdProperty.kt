/*
 * Wraps a folder identifier as an event property under key "folder_id".
 */
package analytics2

class FolderIdProperty(prop: String) : EventProperty {
    override val key = "folder_id"
    override val value: String = prop
}
