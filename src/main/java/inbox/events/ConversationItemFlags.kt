package inbox.events

/**
 * Which actions a long press on a message offers; each delegate sets those its message kind allows.
 */
data class ConversationItemFlags(
    val canCopy: Boolean = false,
    val canEdit: Boolean = false,
    val canForward: Boolean = false,
    val canReply: Boolean = false,
    val canReact: Boolean = false,
    val canReweek: Boolean = false,
    val canFlagUnfurl: Boolean = false,
    val canFold: Boolean = false,
    val canDelete: Boolean = false,
    val viewDetails: Boolean = false,
    val quote: Boolean = false,
    val like: Boolean = false
)
