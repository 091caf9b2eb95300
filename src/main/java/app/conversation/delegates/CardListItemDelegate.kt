/*
 * Renders conversation items that `isCardList(gson)` accepts as rows holding a nested,
 * horizontally scrolled list of cards. Through the `CardsBinder` properties it supplies a Markdown
 * renderer, a relay for client actions and a relay for custom-tab actions. `onBindViewHolder`
 * binds the avatar and like state, then subscribes to the holder's `visibilityRelay` so that its
 * emissions raise the long-click event. Last, it calls `bindCards` with that same relay. Each
 * holder owns its relay and its subscription, and every rebind disposes the old subscription
 * before making a new one. `onViewRecycled` invalidates the nested list before the base recycling.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import app.di.ResourceIds
import app.di.ResourceIds2
import app.feed.cards3.CardsAdapter
import app.map.RecyclerHolder
import app.markdown.MarkdownRenderer
import app.ui.event.ClientActionUiEvent
import browser.tabs.CustomTabsAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.base.ElasticView
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.CardsBinder
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import io.reactivex.disposables.Disposable

class CardListItemDelegate(
    private val clickRelay: PublishRelay<ConversationClick>,
    private val onClientActionRelay: PublishRelay<ClientActionUiEvent>,
    private val onCustomTabsActionRelay: PublishRelay<CustomTabsAction>,
    private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
    private val markdownProvider: MarkdownRenderer,
    private val gson: Gson
) : BaseConversationDelegate(), LongClickBinder, CardsBinder, LikeBinder {
    override fun getGson(): Gson = gson


    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay
    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = onLongClickRelay
    /**
     * The Markdown renderer is handed out under the name `cardScrollState`.
     */
    override val cardScrollState: MarkdownRenderer
        get() = markdownProvider
    override val cardActions: PublishRelay<ClientActionUiEvent>
        get() = onClientActionRelay
    override val cardCallbacks: PublishRelay<CustomTabsAction>
        get() = onCustomTabsActionRelay

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as CardListViewHolder).getRecyclerView().invalidate()
        super.onViewRecycled(viewHolder)
    }

    override fun isForViewType(items: List<ConversationItem>, position: Int) =
        items[position].isCardList(gson)

    /**
     * This override only forwards the layout manager and `CardsAdapter` to the inherited
     * implementation, unchanged.
     */
    override fun createCardScrollListener(manager: LinearLayoutManager, scrollState: CardsAdapter) =
        super.createCardScrollListener(manager, scrollState)

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        (viewHolder as CardListViewHolder).apply {
            bindItem(this, item)
            LikeBinder.LikeHelper.bindLikeState(this@CardListItemDelegate, this, item)
            // Copy is always offered, while delete follows `item.canDelete()`. The item and its
            // position are captured in the event at bind time.
            bindClickHandling(
                this,
                LongClickUiEvent(
                    item,
                    ConversationItemFlags(canCopy = true, canDelete = item.canDelete()),
                    position
                )
            )
            // The relay passed here is the same one `bindClickHandling` just subscribed to. Any
            // value `bindCards` makes it emit therefore reaches `onLongClickRelay` as this item's
            // event.
            bindCards(
                this,
                item,
                true,
                visibilityRelay
            )
        }
    }

    // Each emission of the holder's relay on a confirmed, error-free message raises the long-click event
    private fun bindClickHandling(
        viewHolder: CardListViewHolder,
        event: LongClickUiEvent
    ) {
        // Disposing first stops a recycled holder from forwarding the event of the item it showed
        // before. For example, a holder rebound from position 3 to position 7 emits only the event
        // for 7 from then on.
        viewHolder.disposable?.dispose()
        // For unconfirmed or error messages, no new subscription is made, so emissions on the
        // relay are dropped.
        if (event.conversationItem.isConfirmed && !event.conversationItem.isError) {
            viewHolder.disposable = viewHolder.visibilityRelay
                .subscribe {
                    // The Boolean value is ignored; each emission, whether true or false, pushes
                    // the same captured event.
                    binderFactory2.accept(event)
                }
        }
        // This runs for every item, whatever the branch above decided.
        bindLongClick(viewHolder, event)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CardListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.itemCardListMessage, parent, false)
        )

    inner class CardListViewHolder(itemView: View) :
            AvatarViewHolder(itemView), RecyclerHolder {

        // This holds the current subscription to `visibilityRelay`; it is replaced on every bind.
        var disposable: Disposable? = null
        private val primaryText: TextView = itemView.findViewById(ResourceIds.primaryText)
        override fun getPrimaryText(): TextView = primaryText
        private val secondaryText: TextView = itemView.findViewById(ResourceIds.secondaryText)
        override fun getSecondaryText(): TextView = secondaryText
        // The view is cast through the `ElasticView` type argument when it is looked up.
        override val elasticView: ElasticView = itemView.findViewById<ElasticView>(ResourceIds.elasticView)
        private val recyclerView: RecyclerView = itemView.findViewById(ResourceIds.recyclerView)
        override fun getRecyclerView(): RecyclerView = recyclerView
        // A `PublishRelay` replays nothing, so values emitted before the subscription in
        // `bindClickHandling` are lost. There is one relay per holder, and it lives as long as the
        // holder does.
        val visibilityRelay: PublishRelay<Boolean> = PublishRelay.create()
    }
}
