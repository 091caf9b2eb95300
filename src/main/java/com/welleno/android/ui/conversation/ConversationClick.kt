package com.welleno.android.ui.conversation

import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import quickreply.QuickReplyUiEvent

/**
 * A tap in a thread that the list's delegates post on their click relay for the screen to act on.
 */
sealed class ConversationClick {
    data class ItemClick(val item: ConversationItem) : ConversationClick()

    data class LikeClick(val item: ConversationItem) : ConversationClick()

    data class OpenMessage(val message: ConversationItem) : ConversationClick()

    data class QuickReplySelected(val event: QuickReplyUiEvent) : ConversationClick()
}
