/*
 * Holds an optional label and client action for a quick reply, both null by default.
 */
package quickreply

data class QuickReplyUiEvent(
    val label: String? = null,
    val clientAction: String? = null
)
