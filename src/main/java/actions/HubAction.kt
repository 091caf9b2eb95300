package actions

/**
 * Every field has a default, so HubAction() with no arguments is valid. Search is on by default.
 */
data class HubAction(
    val rootId: String? = null,
    val groupId: String? = null,
    val title: String? = null,
    val hasDefaultContent: Boolean = false,
    val enableSearch: Boolean = true,
    val trackingProps: Map<String, String> = emptyMap()
) : Action2 {
    /** The group page's request for its group's hub settings. */
    data class OpenSettings(val groupId: String) : Action2
}
