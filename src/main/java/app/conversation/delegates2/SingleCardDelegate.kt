/*
 * Renders items that isSingleCard(gson) accepts as a card made of sections, using the single-card
 * layout. Besides the click relay, the delegate takes a relay for client actions, one for
 * custom-tab actions and a MarkdownRenderer. These go to each holder's CardView once, when the
 * holder is created, rather than on every bind. onBindViewHolder then runs bindItem and
 * bindCardSections on the holder.
 */
package app.conversation.delegates2

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds
import app.di.ResourceIds2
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
import com.welleno.android.ui.conversation.delegates.binders.CardSectionsBinder

class SingleCardDelegate(onClickRelay: PublishRelay<ConversationClick>,
                         private val onClientActionRelay: PublishRelay<ClientActionUiEvent>,
                         private val onCustomTabsActionRelay: PublishRelay<CustomTabsAction>,
                         private val markdownProvider: MarkdownRenderer,
                         private val gson: Gson) : LinkItemDelegate(onClickRelay), CardSectionsBinder {
    override fun getGson(): Gson = gson

    override fun isForViewType(items: List<ConversationItem>, position: Int) = items[position].isSingleCard(gson)

    override fun onBindViewHolder(items: List<ConversationItem>,
                   position: Int,
                   holder: RecyclerView.ViewHolder,
                   payloads: MutableList<Any>) {
        val item = items[position]
        // This throws ClassCastException unless holder was built by onCreateViewHolder below.
        val vh = holder as SingleCardViewHolder
        bindItem(vh, item)
        // This delegate always passes false as the third argument; what the flag controls is
        // decided inside CardSectionsBinder.
        bindCardSections(vh, item, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.delegate_conversation_item_singlecard_v2, parent, false)

        // The renderer is passed explicitly, and it is the same object as the delegate's
        // markdownProvider field.
        return SingleCardViewHolder(view, markdownProvider)
    }

    /**
     * Inner so the init block can reach the delegate's onClientActionRelay and
     * onCustomTabsActionRelay.
     */
    inner class SingleCardViewHolder(itemView: View, markdownProvider: MarkdownRenderer): UserViewHolder(itemView), CardHolder {

        private val primaryText: TextView = itemView.findViewById(ResourceIds.primary_text)
        private val secondaryText: TextView = itemView.findViewById(ResourceIds.secondary_text)
        private val cardContainer: ElasticView = itemView.findViewById(ResourceIds.card_container)
        private val cardView: CardView = itemView.findViewById(ResourceIds.card_view)
        override fun getPrimaryText(): TextView = primaryText
        override fun getSecondaryText(): TextView = secondaryText
        override fun getCardView(): CardView = cardView

        /**
         * Wiring the callbacks here sets up each CardView once per holder. Recycled holders keep
         * the same relays and renderer, which come from the delegate rather than from any item.
         */
        init {
            cardView.setCallbacks(onClientActionRelay, onCustomTabsActionRelay, markdownProvider)
        }

    }
}
