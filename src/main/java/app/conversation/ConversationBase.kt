package app.conversation

/**
 * What a conversation in any list shares: its type ("open", "direct", ...), state, permissions
 * and recipient summary. A conversation with groups among its recipients is a channel.
 */
interface ConversationBase {
    val type: String?
    val restricted: Boolean?
    val conversationPermissions: List<String>?
    val state: String?
    val recipient: Recipient?

    /** True when at least one group is among the recipients. */
    fun hasGroup(): Boolean = !recipient?.groups.isNullOrEmpty()

    val isChannel: Boolean
        get() = hasGroup()

    /** A direct conversation between two people. */
    val isOneToOne: Boolean
        get() = type == "direct"
}
