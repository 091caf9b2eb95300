/*
 * Shows quick-reply items as a row holding a nested RecyclerView. The mixed-in QuickReplyBinder
 * fills that list from the item through the holder's getRecyclerView. Clicks from that binding go
 * to the relay supplied through getBinderFactory. On recycle, the nested list is invalidated
 * before the base delegate's own recycling runs.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.map.RecyclerHolderBase
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.QuickReplyBinder
import feed.holders.AvatarViewHolder
import resources.R

class QuickReplyDelegate(
    private val clickRelay: PublishRelay<ConversationClick>
) : BaseConversationDelegate(),
    QuickReplyBinder {

    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay

    companion object {
        const val DEFAULT_MAX_ITEMS: Int = 8
    }

    /**
     * The cast throws ClassCastException if this delegate is handed a holder it did not create.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        val quickReplyHolder = viewHolder as QuickReplyViewHolder
        quickReplyHolder.recyclerView.invalidate()
        super.onViewRecycled(viewHolder)
    }

    /**
     * Selection rests only on isQuickReply, with no check of the message type.
     */
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isQuickReply()
    }

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        val quickReplyHolder = holder as QuickReplyViewHolder
        // Binding uses only the item and ignores the payloads list, so a partial update rebinds
        // the whole row.
        bindQuickReply(quickReplyHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return QuickReplyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.feed_item_quick_reply,
                parent,
                false
            )
        )
    }

    inner class QuickReplyViewHolder(itemView: View) : AvatarViewHolder(itemView),
        RecyclerHolderBase {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        override fun getRecyclerView(): RecyclerView = recyclerView
    }

}
