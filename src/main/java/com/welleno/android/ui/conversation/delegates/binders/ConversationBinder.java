/*
 * Implementations receive an AnimatedViewHolder and a ConversationItem in bindHighlight and do the
 * binding between them.
 */
package com.welleno.android.ui.conversation.delegates.binders;

import app.map.AnimatedViewHolder;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

public interface ConversationBinder {
    void bindHighlight(AnimatedViewHolder h, ConversationItem conversation);
}
