/*
 * Renders items that isConfetti(gson) accepts as a row with a title and a rich message, using the
 * confetti layout. Binding runs in two steps on the same holder. First bindItem from
 * LinkItemDelegate runs, then bindTitledRichText from RichTextDelegate, which receives the holder
 * as a TitleHolder together with a fixed integer argument.
 */
package app.conversation.delegates2

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds
import app.di.ResourceIds2
import app.map.TitleHolder
import app.ui.userlist.UserViewHolder
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.RichTextDelegate

class ConfettiDelegate(onClickRelay: PublishRelay<ConversationClick>, private val gson: Gson):
        LinkItemDelegate(onClickRelay),
        RichTextDelegate {
    override fun getGson(): Gson = gson

    /**
     * The Gson passed here is the one getGson returns to RichTextDelegate.
     */
    override fun isForViewType(items: List<ConversationItem>, position: Int)= items[position].isConfetti(gson)

    override fun onBindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position]

        val vh = holder as ConfettiViewHolder

        bindItem(vh, item)
        // As in the other delegates here, the shared row parts are bound first and the
        // type-specific content second.
        bindTitledRichText(vh, item, 543)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.delegate_conversation_item_confetti_v2, parent, false)

        return ConfettiViewHolder(view)
    }

    /**
     * Caches the title and content views at creation; it has no icon view, so it implements
     * TitleHolder rather than TitleIconHolder.
     */
    inner class ConfettiViewHolder(itemView: View): UserViewHolder(itemView), TitleHolder {

        private val title: TextView = itemView.findViewById(ResourceIds.title)
        private val message: AppCompatTextView = itemView.findViewById(ResourceIds.content)
        override fun getTitle(): TextView = title
        override fun getMessage(): AppCompatTextView = message
    }
}
