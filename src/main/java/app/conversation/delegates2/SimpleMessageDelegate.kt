/*
 * Shows plain text messages with a user row. The text is highlighted in the theme colour and its
 * links are handled through the spans helpers. canHandle uses the item's isSimpleMessage flag and
 * needs no Gson parsing. Each bind builds a fresh spannable from the item, so no state is carried
 * between binds. The message view is then made neither clickable nor focusable.
 */
package app.conversation.delegates2

import relay.Relay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.ContentBindable
import app.ui.userlist.UserViewHolder
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.LinkBinder
import spans.applyLinkHandler

class SimpleMessageDelegate(onClickRelay: Relay<ConversationClick>) : ConversationItemDelegate(onClickRelay), LinkBinder {

    /**
     * Decides from the item's own flag, without parsing a payload.
     */
    override fun canHandle(items: List<ConversationItem>, position: Int) = items[position].isSimpleMessage

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_simple_message, parent, false)
        return SimpleMessageHolder(view)
    }

    override fun bindViewHolder(items: List<ConversationItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        val simpleHolder = viewHolder as SimpleMessageHolder

        simpleHolder.bindUser(item)
        // The colour is looked up on every bind from the delegate's context and passed to the
        // item, which builds the highlighted spannable.
        val highlightColor = ContextCompat.getColor(this.context, R.color.themePrimary300)
        val spannableWithHighlight = item.getSpannableWithHighlight(highlightColor)
        // A null spannable skips the link handler and clears the text.
        spannableWithHighlight?.applyLinkHandler()?.let { bindMessage(simpleHolder, it) } ?: run { simpleHolder.message.text = null }
        // Set after the text is bound, so the message view always ends the bind not clickable and
        // not focusable.
        simpleHolder.message.isClickable = false
        simpleHolder.message.isFocusable = false
    }

    /**
     * Needs only the message view; ContentBindable gives bindMessage a place to write the text.
     */
    inner class SimpleMessageHolder(itemView: View) : UserViewHolder(itemView), ContentBindable {
        private val message: AppCompatTextView = itemView.findViewById(R.id.message)
        override fun getMessage(): AppCompatTextView = message
    }
}
