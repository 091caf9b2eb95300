/*
 * Renders conversation rows flagged as attachments. Each row is inflated from the attachment
 * layout into a holder that exposes its icon, title and detail views under the AttachmentHolder
 * names. Binding fills the shared row content from the base delegate before AttachmentBinder
 * builds the attachment from the item's additionalData.
 */
package app.conversation.delegates2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.attachment.AttachmentBinder
import com.welleno.android.core.ui.attachment.AttachmentHolder
import com.welleno.android.ui.conversation.ConversationClick
import app.ui.userlist.UserViewHolder
import relay.Relay

class AttachmentItemDelegate(
    onClickRelay: Relay<ConversationClick>
) : ConversationItemDelegate(onClickRelay), AttachmentBinder{

    override fun isForViewType(items: List<ConversationItem>, i: Int): Boolean {
        // Unlike the address and card rows, this check needs no Gson: it reads the item's flag
        // directly and overrides the base's canHandle route.
        return items[i].isAttachment
    }

    /**
     * Shared row content is bound before the attachment built from additionalData; the cast relies
     * on onCreateViewHolder creating AttachmentViewHolder.
     */
    override fun onBindViewHolder(items: List<ConversationItem>, i: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[i]
        val viewHolder = holder as AttachmentViewHolder
        renderItem(viewHolder, item)
        bindViewHolder(viewHolder, item.additionalData)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // the attaching to the RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.conversation_item_attachment, parent, false)
        return AttachmentViewHolder(view)
    }

    inner class AttachmentViewHolder(itemView: View) : UserViewHolder(itemView),
        AttachmentHolder {

        /**
         * Each view is looked up once per holder, and the public properties only return the cached
         * view, so binding does no further lookups.
         */
        private val photoView: ImageView = itemView.findViewById<ImageView>(R.id.icon)
        override val photo: ImageView
            get() = photoView
        private val titleView: TextView = itemView.findViewById<TextView>(R.id.title)
        override val title: TextView
            get() = titleView
        private val subtitleView: TextView = itemView.findViewById<TextView>(R.id.detail)
        override val subtitle: TextView
            get() = subtitleView
    }

}
