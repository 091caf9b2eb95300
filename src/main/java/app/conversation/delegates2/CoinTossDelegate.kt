/*
 * Renders conversation items that isCointoss(gson) accepts as a row with a title, an icon and a
 * rich message, using the cointoss layout. The adapter-delegates framework asks isForViewType
 * which delegate owns a position and calls onCreateViewHolder to inflate the row. It then calls
 * onBindViewHolder, which first runs bindItem from LinkItemDelegate on the shared UserViewHolder
 * parts. After that it runs bindRichText from HtmlRichBinder on the title, icon and message views.
 */
package app.conversation.delegates2

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds
import app.di.ResourceIds2
import app.map.TitleIconHolder
import app.ui.userlist.UserViewHolder
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.HtmlRichBinder

class CoinTossDelegate(onClickRelay: PublishRelay<ConversationClick>,
                       private val gson: Gson) : LinkItemDelegate(onClickRelay), HtmlRichBinder {
    /**
     * Gives HtmlRichBinder the same injected Gson that isForViewType uses.
     */
    override fun getGson(): Gson = gson

    override fun isForViewType(items: List<ConversationItem>, position: Int) = items[position].isCointoss(gson)

    override fun onBindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position]

        // The cast relies on the adapter passing back a holder that onCreateViewHolder below made
        // for this view type; any other holder throws ClassCastException.
        val vh = holder as CoinTossViewHolder
        bindItem(vh, item)
        bindRichText(vh, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.delegate_conversation_item_cointoss_v2, parent, false)

        return CoinTossViewHolder(view)
    }

    /**
     * Looks up the title, icon and content views once, when the holder is created, and hands them
     * to TitleIconHolder callers without further findViewById calls.
     */
    inner class CoinTossViewHolder(itemView: View): UserViewHolder(itemView), TitleIconHolder {
        private val title: TextView = itemView.findViewById(ResourceIds.title)
        private val icon: ImageView = itemView.findViewById(ResourceIds.icon)
        private val message: AppCompatTextView = itemView.findViewById(ResourceIds.content)
        override fun getTitle(): TextView = title
        override fun getIcon(): ImageView = icon
        override fun getMessage(): AppCompatTextView = message
    }
}
