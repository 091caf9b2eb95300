package app.conversation.delegates

import relay.Relay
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
    private val clickRelay: Relay<ConversationClick>,
    private val onLongClickRelay: Relay<LongClickUiEvent>,
    override val gson: Gson
) : BaseConversationDelegate(), LongClickBinder, HtmlRichBinder, LikeBinder {

    override val binderFactory: Relay<ConversationClick>
        get() = clickRelay
    override val binderFactory2: Relay<LongClickUiEvent>
        get() = onLongClickRelay

    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isCointoss(gson)
    }

    override fun bindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        val imageHolder = holder as ImageHolder
        bindItem(imageHolder, item)
        bindTiming(holder, item)
        bindLongClick(
            imageHolder, LongClickUiEvent(
                conversationItem = item,
                holdActions = ConversationItemFlags(true, canDelete = item.canDelete()),
                position = position
            )
        )
        bindCointoss(imageHolder, item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ImageHolder(
            LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.itemConversationCointoss, parent, false)
        )
    }

    inner class ImageHolder(itemView: View) : AvatarViewHolder(itemView), TitleIconHolder {
        override val icon: ImageView = itemView.findViewById(ResourceIds.icon)
        override val message: AppCompatTextView = itemView.findViewById(ResourceIds.message)
        override val title: TextView = itemView.findViewById(ResourceIds.title)
    }

}
