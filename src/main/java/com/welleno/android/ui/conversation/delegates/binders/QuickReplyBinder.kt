/*
 * Fills a holder's recycler view with a horizontal row of the message's quick replies. The adapter
 * sends reply events to the binder's click sink.
 */
package com.welleno.android.ui.conversation.delegates.binders

import androidx.recyclerview.widget.LinearLayoutManager
import app.map.RecyclerHolderBase
import app.quickreply.QuickReplyAdapter
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick

interface QuickReplyBinder : ContextProvider, BinderFactoryHost<ConversationClick> {
    fun bindQuickReply(viewHolder: RecyclerHolderBase, message: ConversationItem) =
        QuickReplyHelper.bindQuickReplies(this, viewHolder, message)

    object QuickReplyHelper {

        fun bindQuickReplies(binder: QuickReplyBinder, viewHolder: RecyclerHolderBase, message: ConversationItem) {
            // Messages without quick replies return early, which leaves the recycler view's
            // existing adapter in place.
            val replies = message.quickReplies ?: return
            // A new adapter and layout manager are set on every bind, built from this message's
            // replies only.
            val adapter = QuickReplyAdapter(binder.binderFactory, replies)
            viewHolder.recyclerView.run {
                layoutManager = LinearLayoutManager(binder.context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
            }
            adapter.notifyDataSetChanged()
        }

    }
}
