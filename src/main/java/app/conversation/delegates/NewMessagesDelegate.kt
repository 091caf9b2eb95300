/*
 * Shows a fixed row for items whose message type is NewMessages. The layout is inflated once per
 * holder, and no item data is ever bound into it.
 */
package app.conversation.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.data.model.ui.inbox.MessageType
import resources.R

class NewMessagesDelegate : BaseConversationDelegate() {

    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return MessageType.NewMessages == items[position].messageType
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NewMessagesViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.feed_item_new_message,
                parent,
                false
            )
        )
    }

    /**
     * Left empty because nothing from the item is shown; the row displays only what its layout
     * holds.
     */
    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }

    inner class NewMessagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
