/*
 * Renders an item's own text in a plain message row. It applies the shared item fields first, then
 * sets the text through LinkBinder.
 */
package app.conversation.delegates

import app.di.ResourceIds
import app.di.ResourceIds2
import app.map.ContentBindable
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.delegates.binders.LinkBinder
import feed.holders.AvatarViewHolder
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class TextMessageAdapter : BaseConversationDelegate(), LinkBinder {

    /**
     * Accepts every position without looking at the item, so any item offered to this delegate is
     * bound as text.
     */
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return true
    }

    override fun onBindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        val textHolder = holder as TextHolder
        bindItem(textHolder, item)
        // This adapter sets no text colour of its own, unlike the deleted adapter, which recolours
        // its message on each bind.
        bindMessage(textHolder, item.text)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TextHolder(
            LayoutInflater
                .from(parent.context).inflate(ResourceIds2.itemConversationText, parent, false)
        )
    }

    /**
     * Exposes its single message view through ContentBindable, with the same layout of members as
     * the deleted holder.
     */
    inner class TextHolder(itemView: View) : AvatarViewHolder(itemView), ContentBindable {
        private val message: AppCompatTextView = itemView.findViewById(ResourceIds.message)
        override fun getMessage(): AppCompatTextView = message
    }

}
