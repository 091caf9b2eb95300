/*
 * Shows items flagged as system messages with a user row, writing the item's raw text into the
 * system_message view through LinkBinder's bindMessage, without the highlight or link-handler
 * steps used for simple messages.
 */
package app.conversation.delegates2

import relay.Relay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.ContentBindable
import app.ui.userlist.UserViewHolder
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.LinkBinder

/**
 * Delegate for displaying a system message.
 * */
class SystemMessageDelegate(onClickRelay: Relay<ConversationClick>) : ConversationItemDelegate(onClickRelay),
    LinkBinder {

    /**
     * Decides from the item's isSystem flag, without parsing a payload.
     */
    override fun canHandle(items: List<ConversationItem>, position: Int) = items[position].isSystem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_system_message, parent, false)
        return SystemMessageHolder(view)
    }

    override fun bindViewHolder(items: List<ConversationItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        val systemHolder = viewHolder as SystemMessageHolder
        systemHolder.bindUser(item)
        // The text is passed exactly as the item holds it; unlike the simple message delegate,
        // this bind does not change the view's click or focus flags.
        bindMessage(systemHolder, item.text)
    }

    inner class SystemMessageHolder(itemView: View) : UserViewHolder(itemView), ContentBindable {
        /**
         * Looks up system_message rather than message, so the layout must contain a view with that
         * id.
         */
        private val message: AppCompatTextView = itemView.findViewById(R.id.system_message)
        override fun getMessage(): AppCompatTextView = message
    }
}
