/*
 * Renders conversation items whose isCointoss check is true, in a layout with an icon, a title and
 * a message. Binding runs the shared item fields, then like state, then the long-click event, then
 * HTML rich text. This matches the confetti adapter except for the last binder. The click and
 * long-click relays reach the binders only through the getters. Gson serves both the type check
 * and getGson.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import app.di.ResourceIds
import app.di.ResourceIds2
import app.map.TitleIconHolder
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.HtmlRichBinder
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

class ImageMessageAdapter(
    private val clickRelay: PublishRelay<ConversationClick>,
    private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
    private val gson: Gson
) : BaseConversationDelegate(), LongClickBinder, HtmlRichBinder, LikeBinder {
    override fun getGson(): Gson = gson


    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay
    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = onLongClickRelay

    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        // Runs the item's isCointoss check with this adapter's Gson.
        return items[position].isCointoss(gson)
    }

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        val imageHolder = holder as ImageHolder
        bindItem(imageHolder, item)
        LikeBinder.LikeHelper.bindLikeState(this, imageHolder, item)
        // The event captures the position at bind time, together with whether the item may be
        // deleted.
        bindLongClick(
            imageHolder, LongClickUiEvent(
                conversationItem = item,
                holdActions = ConversationItemFlags(true, canDelete = item.canDelete()),
                position = position
            )
        )
        // bindRichText receives the holder as a TitleIconHolder, so the icon, title and message
        // views are all available to it.
        bindRichText(imageHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ImageHolder(
            LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.itemConversationCointoss, parent, false)
        )
    }

    /**
     * Each view is looked up once per holder, not on every bind.
     */
    inner class ImageHolder(itemView: View) : AvatarViewHolder(itemView), TitleIconHolder {
        private val icon: ImageView = itemView.findViewById(ResourceIds.icon)
        override fun getIcon(): ImageView = icon
        private val message: AppCompatTextView = itemView.findViewById(ResourceIds.message)
        override fun getMessage(): AppCompatTextView = message
        private val title: TextView = itemView.findViewById(ResourceIds.title)
        override fun getTitle(): TextView = title
    }

}
