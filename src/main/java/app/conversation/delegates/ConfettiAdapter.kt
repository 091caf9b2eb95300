/*
 * Renders conversation items recognised as confetti, using a holder with a title and a message
 * view. Each bind applies the shared item fields, then like state, then the long-click event, and
 * finally the titled rich text. The click and long-click relays are handed out only through the
 * binder getters. Gson serves both the type check and getGson.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import app.di.ResourceIds
import app.di.ResourceIds2
import app.map.TitleHolder
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import com.welleno.android.ui.conversation.delegates.binders.RichTextDelegate
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class ConfettiAdapter(
    private val clickRelay: PublishRelay<ConversationClick>,
    private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
    private val gson: Gson
) : BaseConversationDelegate(),
    LongClickBinder,
    RichTextDelegate,
    LikeBinder {
    override fun getGson(): Gson = gson


    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay
    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = onLongClickRelay

    /**
     * Selection depends on the item's confetti check, run with this adapter's Gson.
     */
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isConfetti(gson)
    }

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        val confettiHolder = holder as ConfettiHolder
        bindItem(confettiHolder, item)
        LikeBinder.LikeHelper.bindLikeState(this, confettiHolder, item)
        // Long click goes straight to bindLongClick; unlike the card adapter, there is no confirm
        // subscription to create or dispose.
        bindLongClick(
            confettiHolder, LongClickUiEvent(
                conversationItem = item,
                holdActions = ConversationItemFlags(true, canDelete = item.canDelete()),
                position = position
            )
        )
        // Rich text is bound last, with 543 passed unchanged as the third argument.
        bindTitledRichText(confettiHolder, item, 543)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ConfettiHolder(
            LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.itemConversationConfetti, parent, false)
        )
    }

    /**
     * The message and title views are looked up once, when the holder is created, and exposed
     * through the TitleHolder getters.
     */
    inner class ConfettiHolder(itemView: View) : AvatarViewHolder(itemView), TitleHolder {
        private val message: AppCompatTextView = itemView.findViewById(ResourceIds.message)
        override fun getMessage(): AppCompatTextView = message
        private val title: TextView = itemView.findViewById(ResourceIds.title)
        override fun getTitle(): TextView = title
    }

}
