/*
 * Defines the view contract for forwarding a conversation. It shows the item and the form, reports
 * success, and keeps forward, load and send errors apart from plain messages.
 */
package com.welleno.android.ui.conversation.forward;

import app.picker.recipients.StoryCardState;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

public interface ForwardView extends StoryCardState {
    void showForwardedConversation(ConversationItem item);

    void onForwardSuccess();

    void showForwardError(Throwable t);

    void showLoadError(Throwable t);

    void showSendError(Throwable t);

    void showMessage(String message);

    void showForwardForm();
}
