/*
 * MVP view contract with two callbacks: one delivers an InboxItem.Conversation and the other
 * delivers an error.
 */
package app.conversation.actions;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.ui.InboxItem;

public interface ConversationCallbacks extends MvpView {
    void onError(Throwable e);
    void onConversation(InboxItem.Conversation conv);
}
