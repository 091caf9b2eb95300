/*
 * Pairs a conversation id with the optional name of whoever is typing there.
 */
package com.welleno.android.core.data.model.ui.inbox

data class ConversationTypingUIModel(
        val conversationId: String = "",
        val typingName: String? = null
)
