/*
 * Shows a conversation as a RecyclerView list by handing view-type lookup, holder creation and
 * binding to an AdapterItemUpdater, which holds the message delegates registered in init and a
 * fallback delegate. The PublishRelay fields are created once and the same instances are passed to
 * many delegates, so a subscriber to one relay gets one stream from every delegate given it.
 * Binding a row can also emit paging requests on messageEvents, keyed on the createdAt of the
 * first or last item. A RefreshEvent from the bus redraws every row until detachFragment disposes
 * that subscription. Call attachFragment before setItems, because attaching empties the list.
 */
package com.welleno.android.ui.conversation

import com.jakewharton.rxrelay2.PublishRelay
import app.ui.event.ClientActionUiEvent
import app.ui.list.AdapterItemUpdater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import fragment.BaseFragment
import app.branding.BrandingColorizer
import browser.tabs.CustomTabsAction
import bus.RefreshEvent
import com.google.gson.Gson
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.MessageUiEvent
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import app.conversation.delegates.AddressItemDelegate
import app.conversation.delegates.AttachmentItemDelegate
import app.conversation.delegates.SimpleMessageDelegate as BrowserLinkItemDelegate
import app.conversation.delegates.CardListItemDelegate
import app.conversation.delegates.CardMessageAdapter
import app.conversation.delegates.ConfettiAdapter
import app.conversation.delegates.DeletedMessageAdapter
import app.conversation.delegates.TimestampDelegate as DividerItemDelegate
import app.conversation.delegates.HeaderAdapter
import app.conversation.delegates.HiddenItemAdapter
import app.conversation.delegates.ImageMessageAdapter
import app.conversation.delegates.LinkCardItemDelegate
import app.conversation.delegates.LoadMoreItemDelegate
import app.conversation.delegates.MarkdownItemDelegate
import app.conversation.delegates.TeararoundDelegate as MediaItemDelegate
import app.conversation.delegates.MessageViewDelegate
import app.conversation.delegates.NewMessagesDelegate
import app.conversation.delegates.SystemMessageDelegate as NoticeItemDelegate
import app.conversation.delegates.PicItemDelegate
import app.conversation.delegates.QuickReplyDelegate
import app.conversation.delegates.QuoteConversationDelegate as RichMessageDelegate
import app.conversation.delegates.TextConversationDelegate
import app.conversation.delegates.TextMessageAdapter
import app.conversation.delegates.VimeoConversationDelegate
import app.conversation.delegates.YouTubeConversationDelegate
import inbox.events.SharedElementTransition
import inbox.events.LongClickUiEvent
import io.reactivex.disposables.Disposable
import app.markdown.MarkdownRenderer

class ConversationAdapter(markdownProvider: MarkdownRenderer, rxEventBus: EventBus, private val brandingService: BrandingColorizer, gson: Gson) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Paging trigger distance: with 30 items the older-page request fires when position 20
         * binds, since 30 - 20 == 8 + 2.
         */
        const val LOAD_THRESHOLD = 8
    }
    private var fragment: Fragment? = null
    private var items: List<ConversationItem> = emptyList()
    val uiEvents: PublishRelay<ConversationClick> = PublishRelay.create()
    val typingEvents: PublishRelay<SharedElementTransition> = PublishRelay.create()
    val inboxEvents: PublishRelay<LongClickUiEvent> = PublishRelay.create()
    val sendEvents: PublishRelay<ClientActionUiEvent> = PublishRelay.create()
    val readEvents: PublishRelay<CustomTabsAction> = PublishRelay.create()
    private val delegateAdapter: AdapterItemUpdater<List<ConversationItem>> = AdapterItemUpdater()
    private var disposable: Disposable? = null
    val messageEvents: PublishRelay<MessageUiEvent> = PublishRelay.create()
    init {
        // Every delegate gets only the relays, renderer and Gson passed to it here, and several
        // delegates share the same relay instances.
        delegateAdapter.addDelegate(HeaderAdapter()).addDelegate(LoadMoreItemDelegate()).addDelegate(NewMessagesDelegate()).addDelegate(QuickReplyDelegate(uiEvents)).addDelegate(DeletedMessageAdapter()).addDelegate(BrowserLinkItemDelegate(uiEvents, inboxEvents, readEvents)).addDelegate(ConfettiAdapter(uiEvents, inboxEvents, gson)).addDelegate(NoticeItemDelegate()).addDelegate(DividerItemDelegate()).addDelegate(PicItemDelegate(uiEvents, typingEvents, inboxEvents, gson)).addDelegate(YouTubeConversationDelegate(uiEvents, inboxEvents, gson)).addDelegate(AddressItemDelegate(uiEvents, inboxEvents, gson)).addDelegate(VimeoConversationDelegate(uiEvents, inboxEvents, gson)).addDelegate(ImageMessageAdapter(uiEvents, inboxEvents, gson)).addDelegate(MediaItemDelegate(uiEvents, inboxEvents, gson)).addDelegate(AttachmentItemDelegate(uiEvents, inboxEvents)).addDelegate(LinkCardItemDelegate(uiEvents, inboxEvents, gson)).addDelegate(MessageViewDelegate(uiEvents, inboxEvents, typingEvents, readEvents, markdownProvider, gson)).addDelegate(MarkdownItemDelegate(uiEvents, inboxEvents, readEvents, markdownProvider, gson)).addDelegate(CardMessageAdapter(uiEvents, sendEvents, readEvents, inboxEvents, markdownProvider, gson)).addDelegate(CardListItemDelegate(uiEvents, sendEvents, readEvents, inboxEvents, markdownProvider, gson)).addDelegate(TextConversationDelegate(uiEvents, sendEvents, readEvents, inboxEvents, markdownProvider, gson)).addDelegate(RichMessageDelegate(markdownProvider, uiEvents, typingEvents, inboxEvents, readEvents, gson)).addDelegate(HiddenItemAdapter())
        delegateAdapter.setFallbackDelegate(TextMessageAdapter())
        // Any RefreshEvent rebinds the whole list through notifyDataSetChanged, because no changed
        // range is known.
        val bus = rxEventBus.observe(RefreshEvent::class.java)
        disposable = bus.subscribe {
            notifyDataSetChanged()
        }
    }

    fun setCurrentUser(currentUser: String) {
        delegateAdapter.updateCurrentUser(currentUser)
    }

    /**
     * Replaces the list without notifying, so rows change only after a caller's notify call or a
     * RefreshEvent.
     */
    fun setItems(itemList: List<ConversationItem>) {
        items = itemList
    }

    fun setConversationId(id: String) {
        delegateAdapter.updateId(id)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The delegates choose the type from the whole list as well as the position.
     */
    override fun getItemViewType(position: Int): Int {
        return delegateAdapter.getItemViewType(items, position)
    }

    /**
     * RecyclerView binds through the payload overload below, so a bind that reaches only this
     * overload skips the paging check.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        return delegateAdapter.onBindViewHolder(items, position, viewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateAdapter.onCreateViewHolder(parent, viewType)
    }

    /**
     * The list is reset to empty without a notify call, and the label goes to the delegates only
     * when it is non-null.
     */
    fun attachFragment(fragment: BaseFragment, label: String?) {
        delegateAdapter.updateFragment(fragment)
        this.fragment = fragment
        items = ArrayList()
        label?.apply { delegateAdapter.updateLabelDelayed(this) }
    }

    /**
     * No code here subscribes to the bus again, so after this call RefreshEvents no longer redraw
     * the list, even if a fragment is attached later.
     */
    fun detachFragment() {
        fragment = null
        disposable?.dispose()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The paging check runs on every bind, including partial payload binds and before the
        // row's data is bound.
        requestPagination(position)
        if (payloads.isEmpty()) {
            delegateAdapter.onBindViewHolder(items, position, holder)
        } else {
            delegateAdapter.onBindViewHolder(items, position, holder, payloads)
        }
    }

    // Asks for older messages when binding near the end of the list, and for newer ones when binding the top item
    private fun requestPagination(position: Int) {
        // The first branch covers long lists. Lists of 2 to 9 items never have a position 10 from
        // the end, so the request moves to position 0. Example: with 5 items, binding position 0
        // requests the older page.
        val shouldRequestMoreBefore =
                if (
                    itemCount - position == LOAD_THRESHOLD + 2
                ) {
                    true
                } else {
                    // A list of one item never requests in this direction.
                    itemCount >= 2 &&
                    itemCount < LOAD_THRESHOLD + 2 &&
                    position == 0
                }

        // Uses the last item's createdAt as the cursor.
        if (shouldRequestMoreBefore) {
            val last = items[itemCount - 1]
            messageEvents.accept(MessageUiEvent.before(last.createdAt))
        }
        // Uses the first item's createdAt. On a short list, binding position 0 sends both
        // requests: first before, then after.
        if (itemCount > 1 && position == 0) {
            val first = items[0]
            messageEvents.accept(MessageUiEvent.after(first.createdAt))
        }
    }
}
