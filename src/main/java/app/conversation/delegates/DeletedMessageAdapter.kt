/*
 * Renders deleted conversation items as a fixed, localized notice instead of the item's own text.
 * The holder exposes a single message view. Each bind recolours that view, applies the shared item
 * fields, then writes the deleted-message string through LinkBinder.
 */
package app.conversation.delegates

import app.di.ColorRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.di.ResourceIds3
import app.map.ContentBindable
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.delegates.binders.LinkBinder
import feed.holders.AvatarViewHolder
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class DeletedMessageAdapter : BaseConversationDelegate(), LinkBinder {

    /**
     * Selection rests only on the item's isDeleted flag.
     */
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isDeleted
    }

    override fun onBindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        val deletedHolder = holder as DeletedHolder
        // The colour is set on every bind and resolved against the message view's own context.
        deletedHolder.message.setTextColor(
            ContextCompat.getColor(deletedHolder.message.context, ColorRes.deletedText)
        )
        bindItem(deletedHolder, item)
        // The item's text is never shown; the notice string comes from the fragment's resources.
        bindMessage(deletedHolder, fragment.resources.getString(ResourceIds3.messageDeleted))
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DeletedHolder(
            LayoutInflater
                .from(parent.context).inflate(ResourceIds2.itemConversationDeleted, parent, false)
        )
    }

    inner class DeletedHolder(itemView: View) : AvatarViewHolder(itemView), ContentBindable {
        private val message: AppCompatTextView = itemView.findViewById(ResourceIds.message)
        override fun getMessage(): AppCompatTextView = message
    }

}
