/*
 * Switches a message holder between pending and sent looks. Both paths run bindSentMessage, which
 * applies the highlight, hides both pending icons, drops the click subscription and makes the root
 * not clickable. A pending message then turns one icon back on.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.view.View
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import app.map.PendingHolder

interface PendingBinder : ContextProvider,
        BinderFactoryHost<ConversationClick>, ConversationBinder, ClickBinder {

    fun bindPendingState(
        viewHolder: PendingHolder,
        message: ConversationItem
    ) {
        if (message.isPending()) {
            bindPendingMessage(viewHolder, message)
        } else {
            bindSentMessage(viewHolder, message)
        }

    }

    private fun bindPendingMessage(
        viewHolder: PendingHolder,
        message: ConversationItem
    ) {
        bindSentMessage(viewHolder, message)

        // Follow-on items show pendingIconView, other items show pendingIcon; a null
        // isFollowOnItem counts as not follow-on.
        if (message.isFollowOnItem == true) {
            viewHolder.pendingIconView?.visibility = View.VISIBLE
        } else {
            viewHolder.pendingIcon?.visibility = View.VISIBLE
        }
    }

    private fun bindSentMessage(
        viewHolder: PendingHolder,
        message: ConversationItem
    ) {
        bindHighlight(viewHolder, message)

        viewHolder.pendingIcon?.visibility = View.GONE
        viewHolder.pendingIconView?.visibility = View.GONE
        // This ends the ClickBinder subscription, so after this bind neither pending nor sent rows
        // report taps until clicks are bound again.
        viewHolder.disposable?.dispose()
        viewHolder.rootView.isClickable = false
    }
}
