/*
 * Shows items whose payload parses as a tearound as a user row with a title and a rich-text
 * message. canHandle parses with the shared Gson instance, which getGson also hands to
 * RichTextDelegate. bindTitledRichText then fills both views of TearoundHolder, which exposes them
 * through TitleHolder.
 */
package app.conversation.delegates2

import relay.Relay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.TitleHolder
import app.ui.userlist.UserViewHolder
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.RichTextDelegate

class TearoundDelegate(
    onClickRelay: Relay<ConversationClick>,
    private val gson: Gson
) : ConversationItemDelegate(onClickRelay), RichTextDelegate {

    /**
     * The payload is parsed with the same Gson instance that getGson returns, so the check and the
     * later bind read the item in the same way.
     */
    override fun canHandle(items: List<ConversationItem>, position: Int): Boolean = items[position].isTearound(gson)

    override fun getGson(): Gson = gson

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_tearround, parent, false)
        return TearoundHolder(view)
    }

    override fun bindViewHolder(items: List<ConversationItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        val tearoundHolder = viewHolder as TearoundHolder

        tearoundHolder.bindUser(item)

        // The holder supplies both the title and the message view; 544 is passed unchanged as the
        // third argument.
        bindTitledRichText(tearoundHolder, item, 544)
    }

    /**
     * Exposes the title and message views that bindTitledRichText fills.
     */
    inner class TearoundHolder(itemView: View) : UserViewHolder(itemView), TitleHolder {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val message: AppCompatTextView = itemView.findViewById(R.id.message)
        override fun getTitle(): TextView = title
        override fun getMessage(): AppCompatTextView = message
    }
}
