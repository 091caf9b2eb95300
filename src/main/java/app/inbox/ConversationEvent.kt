package app.inbox

import com.welleno.android.core.data.model.ui.InboxItem

/**
 * Posted when a conversation row is long-pressed; the row showing [conversation] marks itself
 * selected and every other row goes back to normal.
 */
data class ConversationEvent(val conversation: InboxItem.Conversation)
