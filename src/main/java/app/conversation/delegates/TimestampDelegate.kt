/*
 * Renders timestamp separator rows that show text only. The adapter picks this delegate when an
 * item's messageType is Timestamp, inflates i_timestamp, and binds by passing the item's text to
 * the link helper. There are no relays, disposables or click handling.
 */
package app.conversation.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.ContentBindable
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.data.model.ui.inbox.MessageType
import com.welleno.android.ui.conversation.delegates.binders.LinkBinder

class TimestampDelegate : BaseConversationDelegate(), LinkBinder {

    inner class TimestampViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ContentBindable {
        private val message: AppCompatTextView = itemView.findViewById(R.id.txt_sys_message)
        override fun getMessage(): AppCompatTextView = message
    }

    fun bindText(contentHolder: ContentBindable, text: CharSequence?) {
        LinkBinder.LinkHelper.setText(
            this,
            contentHolder,
            text
        )
    }

    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        // Writing the constant first makes the comparison false, not an error, when messageType is
        // null.
        return MessageType.Timestamp == items[position].messageType
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TimestampViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.i_timestamp, parent, false
            )
        )
    }

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        val holder = viewHolder as TimestampViewHolder
        // The text may be null, because bindText accepts a nullable CharSequence.
        bindText(holder, item.text)
    }

}
