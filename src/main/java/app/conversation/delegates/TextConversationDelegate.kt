/*
 * Renders items that pass isTimeline as text rows with a card view. onBindViewHolder binds the
 * shared header and background through bindItem, then the like state, the long-click wiring and
 * the cards. Each TextViewHolder creates its own markdownRelay and hands it to the card view when
 * it is built. bindState subscribes to that relay on each bind and forwards its emissions as long
 * clicks on longClickRelay.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import resources.R
import app.map.CardHolder
import app.markdown.MarkdownRenderer
import app.ui.event.ClientActionUiEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import browser.tabs.CustomTabsAction
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.base.ElasticView
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.cardkit.CardView
import com.welleno.android.ui.conversation.delegates.binders.CardsDelegate
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import io.reactivex.disposables.Disposable

class TextConversationDelegate(
        private val clickRelay: PublishRelay<ConversationClick>,
        private val clientActionRelay: PublishRelay<ClientActionUiEvent>,
        private val customTabsActionRelay: PublishRelay<CustomTabsAction>,
        private val longClickRelay: PublishRelay<LongClickUiEvent>,
        private val markdownProvider: MarkdownRenderer,
        private val gson: Gson
) : BaseConversationDelegate(), LongClickBinder, CardsDelegate, LikeBinder {
    /**
     * These overrides give the mixed-in binder interfaces this delegate's Gson, click relay and
     * long-click relay.
     */
    override fun getGson(): Gson = gson


    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay

    fun bindMetadata(holder: AvatarViewHolder, item: ConversationItem) {
        LikeBinder.LikeHelper.bindLikeState(this, holder, item)
    }

    fun bindHeader(holder: CardHolder, item: ConversationItem) {
        bindCards(holder, item)
    }

    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = longClickRelay

    /**
     * Claims the row when the item at pos parses as a timeline item with this Gson.
     */
    override fun isForViewType(items: List<ConversationItem>, pos: Int) =
            items[pos].isTimeline(gson)

    override fun onBindViewHolder(items: List<ConversationItem>, pos: Int,
            holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[pos]
        // The cast relies on the adapter passing only holders that this delegate's
        // onCreateViewHolder created.
        val viewHolder = holder as TextViewHolder
        bindItem(viewHolder, item)
        bindMetadata(viewHolder, item)
        // Replies are always allowed, deletion depends on the item, and pos travels with the
        // event.
        bindState(viewHolder,
                LongClickUiEvent(item, ConversationItemFlags(
                        canReply = true,
                        canDelete = item.canDelete()
                ), pos
                )
        )
        bindHeader(viewHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the list attaches the view itself. The holder receives the
        // renderer for its card view.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.conversation_item_text, parent, false)!!
        return TextViewHolder(view, markdownProvider)
    }

    private fun bindState(holder: TextViewHolder, longClick: LongClickUiEvent) {
        // Drops the subscription from the item this holder showed before; otherwise a signal would
        // still fire that item's long-click event.
        holder.disposable?.dispose()
        // Only confirmed, error-free items forward the card's signal as a long click.
        if (longClick.conversationItem.isConfirmed && !longClick.conversationItem.isError) {
            // The relay's Boolean value is ignored: any emission sends the event built for this
            // bind.
            holder.disposable = holder.markdownRelay.subscribe { longClickRelay.accept(longClick) }
        }
        bindLongClick(holder, longClick)
    }

    /**
     * An inner class, so its init block can reach the delegate's client-action and custom-tab
     * relays.
     */
    inner class TextViewHolder(itemView: View, markdownProvider: MarkdownRenderer): AvatarViewHolder(itemView), CardHolder {

        private val primaryText: TextView = itemView.findViewById<TextView>(R.id.primary_text)
        override fun getPrimaryText(): TextView = primaryText
        private val secondaryText: TextView = itemView.findViewById<TextView>(R.id.secondary_text)
        override fun getSecondaryText(): TextView = secondaryText
        private val cardView: CardView = itemView.findViewById<CardView>(R.id.card_view)
        override fun getCardView(): CardView = cardView
        override val elasticView: ElasticView = itemView.findViewById<ElasticView>(R.id.elastic_view)
        /**
         * Lives as long as the holder and is reused by every bind; disposable holds the current
         * subscription to it.
         */
        val markdownRelay = PublishRelay.create<Boolean>()
        var disposable: Disposable? = null

        init {
            cardView.setCallbacks(clientActionRelay, customTabsActionRelay, markdownProvider, markdownRelay)
        }
    }
}
