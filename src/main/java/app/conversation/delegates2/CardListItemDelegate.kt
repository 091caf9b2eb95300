/*
 * Renders conversation rows whose item isCardList accepts with the injected Gson as a titled list
 * of cards inside a nested RecyclerView. The delegate supplies CardsBinder with what it was built
 * with: the client-action relay as cardActions, the custom-tabs relay as cardCallbacks and the
 * markdown renderer as cardScrollState. Binding fills the shared row content from the base
 * delegate before the cards. Recycling invalidates the nested list before the base handling runs.
 */
package app.conversation.delegates2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.event.ClientActionUiEvent
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.base.ElasticView
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.CardsBinder
import browser.tabs.CustomTabsAction
import app.map.RecyclerHolder
import app.ui.userlist.UserViewHolder
import app.markdown.MarkdownRenderer
import relay.Relay

/**
 * Clicks on the row itself go to onClickRelay through the base delegate. The other relays are
 * handed on only through the CardsBinder properties below.
 */
class CardListItemDelegate(
    onClickRelay: Relay<ConversationClick>,
    private val clientActionRelay: Relay<ClientActionUiEvent>,
    private val customTabsActionRelay: Relay<CustomTabsAction>,
    private val markdownProvider: MarkdownRenderer,
    private val gson: Gson
) : ConversationItemDelegate(onClickRelay), CardsBinder{

    /**
     * The nested list is invalidated before the base handling runs; the cast assumes the holder
     * came from onCreateViewHolder.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as CardListViewHolder).recyclerView.invalidate()
        super.onViewRecycled(viewHolder)
    }

    override val cardActions: Relay<ClientActionUiEvent>
        get() = clientActionRelay

    override fun isForViewType(items: List<ConversationItem>, i: Int): Boolean {
        return items[i].isCardList(gson)
    }

    public override fun getGson(): Gson {
        return this.gson
    }

    /**
     * Shared row content is bound first, then the card list; the cast relies on onCreateViewHolder creating
     * CardListViewHolder.
     */
    override fun onBindViewHolder(
        items: List<ConversationItem>,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item: ConversationItem = items[i]
        val viewHolder = holder as CardListViewHolder
        renderItem(viewHolder, item)
        // A new Relay is created on every bind and is not kept by the delegate.
        bindCards(viewHolder, item, false, Relay.create())
    }

    override val cardCallbacks: Relay<CustomTabsAction>
        get() = customTabsActionRelay

    /**
     * The row is inflated with its layout params taken from the parent, but it is not attached;
     * the RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.conversation_item_card_list, parent, false)
        return CardListViewHolder(view)
    }

    override val cardScrollState: MarkdownRenderer
        get() = markdownProvider

    /**
     * The holder exposes the card title, the detail text and the nested list through the
     * RecyclerHolder getters. Each view is looked up once per holder.
     */
    inner class CardListViewHolder (itemView: View) : UserViewHolder(itemView), RecyclerHolder {
        private val titleView: TextView = itemView.findViewById(R.id.card_title)
        override fun getPrimaryText(): TextView = titleView

        private val subtitleView: TextView = itemView.findViewById(R.id.card_detail)
        override fun getSecondaryText(): TextView = subtitleView

        private val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler)
        override fun getRecyclerView(): RecyclerView = recyclerView

        private val elasticView: ElasticView = itemView.findViewById(R.id.end_inset)
    }
}
