/*
 * Shows items whose payload parses as a timeline as a user row above a CardView, with title and
 * subtitle views exposed to CardsDelegate. Each holder wires its CardView once, when it is
 * created, to the delegate's client-action relay, custom-tabs relay and markdown renderer.
 * bindCards then fills that same CardView for each item, using the Gson instance from getGson.
 */
package app.conversation.delegates2

import relay.Relay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.CardHolder
import app.markdown.MarkdownRenderer
import app.ui.event.ClientActionUiEvent
import app.ui.userlist.UserViewHolder
import browser.tabs.CustomTabsAction
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.base.ElasticView
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.cardkit.CardView
import com.welleno.android.ui.conversation.delegates.binders.CardsDelegate

class TimelineDelegate(
        onClickRelay: Relay<ConversationClick>,
        private val onClientActionRelay: Relay<ClientActionUiEvent>,
        private val onCustomTabsActionRelay: Relay<CustomTabsAction>,
        private val markdownProvider: MarkdownRenderer,
        private val gson: Gson
) : ConversationItemDelegate(onClickRelay), CardsDelegate {

    /**
     * The payload is parsed with the shared Gson instance, the same one getGson gives to
     * bindCards.
     */
    override fun canHandle(items: List<ConversationItem>, position: Int) = items[position].isTimeline(gson)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_timeline, parent, false)
        // The renderer is passed into the holder so that its init block can give it to the
        // CardView together with the relays.
        return TimelineHolder(view, markdownProvider)
    }

    override fun bindViewHolder(items: List<ConversationItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        val timelineHolder = viewHolder as TimelineHolder
        timelineHolder.bindUser(item)
        // bindCards fills the holder's CardView and its primary and secondary text views from the
        // item.
        bindCards(timelineHolder, item)
    }

    override fun getGson(): Gson = gson

    /**
     * Declared inner so that its init block can read the delegate's onClientActionRelay and
     * onCustomTabsActionRelay.
     */
    inner class TimelineHolder(itemView: View, markdownProvider: MarkdownRenderer) : UserViewHolder(itemView),
        CardHolder {
        private val title: TextView = itemView.findViewById(R.id.timeline_title)
        private val subtitle: TextView = itemView.findViewById(R.id.timeline_subtitle)
        private val cardView: CardView = itemView.findViewById(R.id.card_view)
        override fun getCardView(): CardView = cardView
        private val elastic: ElasticView = itemView.findViewById(R.id.elastic_view)

        /**
         * Gives CardsDelegate the timeline_title view as the primary text.
         */
        override fun getPrimaryText() = title

        /**
         * Gives CardsDelegate the timeline_subtitle view as the secondary text.
         */
        override fun getSecondaryText() = subtitle

        init {
            // Runs once per holder rather than on each bind, so a recycled CardView keeps the same
            // relays and renderer for every item bound to it.
            cardView.setCallbacks(onClientActionRelay, onCustomTabsActionRelay, markdownProvider)
        }
    }
}
