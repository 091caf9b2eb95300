package com.welleno.android.ui.conversation.delegates.binders

import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import app.map.DisposableHolder

/**
 * Gives a binder a no-op bindClicks. The holder's existing subscription is neither replaced nor
 * disposed.
 */
interface EmptyBinder : ClickBinder {

    // Items of this type don't react to clicks.
    override fun bindClicks(
        view: DisposableHolder,
        conversationItem: ConversationItem
    ) {
    }
}
