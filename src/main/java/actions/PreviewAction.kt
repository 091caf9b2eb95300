/*
 * Describes a file preview by source id, with an optional name, type and cookie; both flags
 * default to false.
 */
package actions

data class PreviewAction(
    val sourceId: String,
    val title: String? = null,
    val fileName: String? = null,
    val mimeType: String? = null,
    val fileExt: String? = null,
    val cookie: String? = null,
    val ignoreFileCache: Boolean = false,
    val viewOnly: Boolean = false,
    val trackingProps: Map<String, String> = emptyMap()
) : Action2
