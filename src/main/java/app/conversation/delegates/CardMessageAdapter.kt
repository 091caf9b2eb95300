/*
 * Renders conversation items that hold a single card. onCreateViewHolder inflates the card layout
 * and builds a CardHolder, whose CardView is wired once to the adapter's action relays, the
 * markdown renderer and a confirm relay owned by that holder. onBindViewHolder binds the shared
 * item fields, then like state, card sections and long click, in that order. For confirmed items
 * that are not in error, a later emission on the holder's confirm relay republishes the item's
 * LongClickUiEvent to the long-click relay. The holder keeps that Disposable so the next bind can
 * drop it.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import app.di.ResourceIds
import app.di.ResourceIds2
import app.map.CardHolder as Card
import app.markdown.MarkdownRenderer
import app.ui.event.ClientActionUiEvent
import browser.tabs.CustomTabsAction
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.base.ElasticView
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.cardkit.CardView
import com.welleno.android.ui.conversation.delegates.binders.CardSectionsBinder
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import io.reactivex.disposables.Disposable
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Most constructor values are only passed on: the click and long-click relays go out through the
 * binder getters, and the action relays and renderer go to each CardView. gson serves both the
 * type check and getGson.
 */
class CardMessageAdapter(
    private val clickRelay: PublishRelay<ConversationClick>,
    private val onClientActionRelay: PublishRelay<ClientActionUiEvent>,
    private val onCustomTabsActionRelay: PublishRelay<CustomTabsAction>,
    private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
    private val markdownProvider: MarkdownRenderer,
    private val gson: Gson
) : BaseConversationDelegate(),
    LongClickBinder,
    CardSectionsBinder,
    LikeBinder {
    override fun getGson(): Gson = gson


    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay
    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = onLongClickRelay

    /**
     * The position is claimed only when the item's single-card check, run with this adapter's
     * Gson, succeeds.
     */
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isSingleCard(gson)
    }

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val conversationItem = items[position]
        val cardHolder = holder as CardHolder
        bindItem(cardHolder, conversationItem)
        LikeBinder.LikeHelper.bindLikeState(this, cardHolder, conversationItem)
        bindCardSections(cardHolder, conversationItem, true)
        // One event holds the position at bind time and the item's delete permission. The same
        // instance is bound for long click and, for confirmed items, re-sent when the holder's
        // confirm relay emits.
        bindLongClickState(
            cardHolder, LongClickUiEvent(
                conversationItem = conversationItem,
                holdActions = ConversationItemFlags(true, canDelete = conversationItem.canDelete()),
                position = position
            )
        )
    }

    /**
     * attachToRoot is false, so the view takes the parent's layout params without being added;
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CardHolder(
            LayoutInflater.from(parent.context).inflate(
                ResourceIds2.itemConversationCard,
                parent,
                false
            ),
            markdownProvider
        )
    }

    /**
     * The class is inner so the init block can reach the adapter's relays. Card is the imported
     * CardHolder interface, renamed because this class has the same name.
     */
    inner class CardHolder(itemView: View, markdownProvider: MarkdownRenderer) :
        AvatarViewHolder(itemView), Card {

        /**
         * Holds the confirm subscription from the current bind. It is disposed before each rebind,
         * so a recycled holder never forwards an earlier item's event.
         */
        var subscription: Disposable? = null
        private val title: TextView = itemView.findViewById(ResourceIds.cardTitle)
        private val message: TextView = itemView.findViewById(ResourceIds.cardMessage)
        override val elasticView: ElasticView = itemView.findViewById(ResourceIds.elasticView)
        private val cardView: CardView = itemView.findViewById(ResourceIds.cardView)
        override fun getCardView(): CardView = cardView
        /**
         * Created once per holder and handed to the CardView in init. Because it outlives binds,
         * subscriptions to it are tracked in subscription.
         */
        private val confirmRelay: PublishRelay<Boolean> = PublishRelay.create()

        /**
         * Runs once per holder, not once per bind, so the CardView's callbacks stay fixed while
         * the items bound to it change.
         */
        init {
            cardView.setCallbacks(
                onClientActionRelay,
                onCustomTabsActionRelay,
                markdownProvider,
                confirmRelay
            )
        }

        fun getConfirmRelay(): PublishRelay<Boolean> = confirmRelay

        override fun getPrimaryText(): TextView = title
        override fun getSecondaryText(): TextView = message
    }

    private fun bindLongClickState(holder: CardHolder, conversationItem: LongClickUiEvent) {
        // The previous item's listener is dropped first; otherwise a confirmation would also
        // republish the old item's event.
        holder.subscription?.dispose()

        // Example: an item with isConfirmed true and isError false gets a new subscription. If
        // either check fails, subscription keeps the already disposed previous value and
        // confirmations do nothing.
        if (conversationItem.conversationItem.isConfirmed && !conversationItem.conversationItem.isError) {
            // The emitted Boolean is ignored, so true and false both forward the event.
            holder.subscription = holder.getConfirmRelay().subscribe {
                binderFactory2.accept(conversationItem)
            }
        }

        // Long click is bound whatever the confirm state is.
        bindLongClick(holder, conversationItem)
    }


}
