/*
 * Shows the row that offers to load more messages, chosen for any item whose message type is
 * LoadMore. Binding only sets the row's text, which is picked from the list size.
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

class LoadMoreItemDelegate :
  BaseConversationDelegate(),
  LinkBinder {

  override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
    return MessageType.LoadMore == items[position].messageType
  }

  override fun onBindViewHolder(
    items: List<ConversationItem>,
    position: Int,
    viewHolder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) = with(viewHolder as LoadMoreViewHolder) {
    bindMessage(
      this,
      with(message.context) {
        // When the load-more row is the only item, for example a list of size 1, the text is
        // load_messages; with any other size, such as 20, it is load_more_messages. The strings
        // are read through the bound text view's context.
        if (items.size == 1) getString(R.string.load_messages) else getString(R.string.load_more_messages)
      }
    )
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return LoadMoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_load_more, parent, false))
  }

  inner class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ContentBindable {
    private val message: AppCompatTextView = itemView.findViewById(R.id.load_more_message)
    override fun getMessage(): AppCompatTextView = message
  }

  companion object
}
