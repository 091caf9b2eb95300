package app.conversation

import org.joda.time.DateTime

/**
 * Where the inbox's last loaded conversation sits: its position date and whether it sorts among
 * the important ones.
 */
data class ConversationPosition(
    val positionDate: DateTime?,
    val important: Boolean?
)
