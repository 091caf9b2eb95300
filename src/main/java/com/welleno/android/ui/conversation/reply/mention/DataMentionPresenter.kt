/*
 * Supplies conversation mention suggestions by passing the event's conversation id, query and
 * explicit flag to DataManager. Only ConversationMentionUiEvent is accepted; any other event type
 * fails the cast.
 */
package com.welleno.android.ui.conversation.reply.mention

import app.composer.MentionUiEvent
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.user.model.Mention
import io.reactivex.Observable

class DataMentionPresenter constructor(private val dataManager: DataManager) : MentionPresenterBase() {
    override fun fetchMentions(event: MentionUiEvent): Observable<List<Mention>> {
        val conversationEvent = event as MentionUiEvent.ConversationMentionUiEvent
        return dataManager.getMentionSuggestions(conversationEvent.conversationId, conversationEvent.query, conversationEvent.explicit)
    }
}
