/*
 * Binds a message's cards into a horizontal RecyclerView inside a holder. bindCards decodes the
 * message's additional data as CardsData. Each bind builds a fresh card adapter over the card
 * list, sharing the binder's action relay, callback relay and scroll-state object. It also
 * installs a new layout manager and a new scroll listener. The listener is created with that same
 * adapter and manager, so it refreshes exactly the cards the list is showing.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards3.CardsAdapter as CardKitAdapter
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.CardsData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import app.ui.event.ClientActionUiEvent
import app.markdown.MarkdownRenderer
import com.jakewharton.rxrelay2.PublishRelay
import browser.tabs.CustomTabsAction
import app.map.RecyclerHolder

interface CardsBinder : ContextProvider, GsonProvider {

    /**
     * Handed to every card adapter built in bindCards.
     */
    val cardScrollState: MarkdownRenderer

    /**
     * Handed to every card adapter built here, so card action events from all bound messages go to
     * this one relay.
     */
    val cardActions: PublishRelay<ClientActionUiEvent>

    /**
     * Likewise handed to each adapter, for custom tab actions raised by cards.
     */
    val cardCallbacks: PublishRelay<CustomTabsAction>

    fun bindCards(
        viewHolder: RecyclerHolder,
        message: ConversationItem,
        useAltColors: Boolean,
        useImmediateActions: PublishRelay<Boolean>
    ) {
        val data = AdditionalData(message.additionalData)
        val cards = data.data?.let { gson.fromJson<CardsData>(it) }

        if (cards == null) {
            return
        }

        // Only a non-null card list binds anything; when it is null, the holder's list and texts
        // are left as they were.
        cards.cards?.let {
            val cardAdapter =
                CardKitAdapter(
                    it,
                    cardActions,
                    cardCallbacks,
                    cardScrollState,
                    useAltColors,
                    useImmediateActions
                )
            // A new horizontal, non-reversed manager per bind; the scroll listener below captures
            // this exact instance to read the first visible position.
            val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            viewHolder.recyclerView.apply {
                setHasFixedSize(false)
                layoutManager = manager
                // Keeps up to two off-screen card views cached before they return to the shared
                // pool.
                setItemViewCacheSize(2)
                adapter = cardAdapter
                (adapter as CardKitAdapter).notifyDataSetChanged()

                // A recycled holder still carries the listener of its previous bind.
                clearOnScrollListeners()
                addOnScrollListener(
                    createCardScrollListener(manager, cardAdapter)
                )
            }

            if (cards.preText != null) {
                viewHolder.primaryText.text = cards.preText
                viewHolder.primaryText.visibility = View.VISIBLE
            } else {
                // Unlike the post text, a missing pre text uses INVISIBLE, so its view keeps the
                // room it takes in the layout.
                viewHolder.primaryText.visibility = View.INVISIBLE
            }

            if (cards.postText != null) {
                viewHolder.secondaryText.text = cards.postText
                viewHolder.secondaryText.visibility = View.VISIBLE
            } else {
                viewHolder.secondaryText.visibility = View.GONE
            }

        }
    }

    /**
     * Builds a listener that, each time scrolling comes to rest, refreshes the card at the first
     * visible position. Both branches refresh a single item. For a list of 5, resting at position
     * 2 notifies the range (2, 1); resting at position 4, the last, calls notifyItemChanged(4).
     */
    fun createCardScrollListener(
        layoutManager: LinearLayoutManager,
        cardAdapter: CardKitAdapter
    ): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    if (firstVisibleItemPosition != cardAdapter.itemCount - 1) {
                        cardAdapter.notifyItemRangeChanged(firstVisibleItemPosition, 1)
                    } else {
                        cardAdapter.notifyItemChanged(firstVisibleItemPosition)
                    }

                }
            }
        }
    }
}
