package app.conversation

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored row of the conversations_states table: whether a conversation belongs to the inbox,
 * single, favourites and archived views. Each status is 0 (not in the view), 1 (in it) or 2 (in
 * it, but not confirmed by the running sync yet).
 */
@Entity(tableName = "conversations_states")
data class ConversationState(
    @PrimaryKey
    val id: String,
    val inboxStatus: Int = 0,
    val singleStatus: Int = 0,
    val faveStatus: Int = 0,
    val archivedStatus: Int = 0
) {
    companion object {
        fun of(id: String) = ConversationState(id)
    }
}
