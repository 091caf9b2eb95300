/*
 * Turns taps on a holder's root view into ItemClick events passed to binderFactory.accept, keeping
 * one click subscription per holder.
 */
package com.welleno.android.ui.conversation.delegates.binders

import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.jakewharton.rxbinding3.view.clicks
import app.map.DisposableHolder

interface ClickBinder :
        BinderFactoryHost<ConversationClick> {
    fun bind(
        viewHolder: DisposableHolder,
        messageViewModel: ConversationItem
    ) = bindClicks(viewHolder, messageViewModel)

    fun bindClicks(
        view: DisposableHolder,
        conversationItem: ConversationItem
    ) {
        // Disposing the old subscription first stops a reused holder from also reporting clicks
        // for the item it showed before.
        view.disposable?.dispose()

        view.disposable = view.rootView.clicks()
            .subscribe {
                binderFactory.accept(ConversationClick.ItemClick(conversationItem))
            }
    }
}
