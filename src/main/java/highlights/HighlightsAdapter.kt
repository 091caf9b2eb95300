/*
 * Sets up a delegate-based list adapter for highlight conversation items, in which each row type
 * is drawn by its own delegate. The delegates share four relays, so events from any row flow into
 * the same streams. Of these streams, only item clicks are exposed, through observeItemClicks.
 * attachTo registers the delegates and hands the hosting fragment to the updater, which is why the
 * fragment calls it before setting the adapter on its RecyclerView.
 */
package highlights

import app.ui.list.AdapterItemUpdater
import adapters.BaseDelegateAdapter
import browser.tabs.CustomTabsAction
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import app.conversation.delegates2.AddressItemDelegate
import app.conversation.delegates2.AttachmentItemDelegate
import app.conversation.delegates2.CardListItemDelegate
import app.conversation.delegates2.CoinTossDelegate
import app.conversation.delegates2.ConfettiDelegate
import app.conversation.delegates2.EmptyItemDelegate
import app.conversation.delegates2.LinkCardDelegate
import app.conversation.delegates2.MarkdownDelegate
import app.conversation.delegates2.PhotoDelegate
import app.conversation.delegates2.QuoteDelegate
import app.conversation.delegates2.SimpleMessageDelegate
import app.conversation.delegates2.SingleCardDelegate
import app.conversation.delegates2.SystemMessageDelegate
import app.conversation.delegates2.TearoundDelegate
import app.conversation.delegates2.TimelineDelegate
import app.conversation.delegates2.VimeoItemDelegate
import app.conversation.delegates2.YouTubeItemDelegate
import fragment.BaseFragment
import app.markdown.MarkdownRenderer
import relay.EventRelay
import inbox.events.SharedElementTransition
import app.ui.event.ClientActionUiEvent
import io.reactivex.Observable

/**
 * markdownProvider and gson are only forwarded to the delegates built in attachTo.
 */
class HighlightsAdapter(
        private val markdownProvider: MarkdownRenderer,
        private val gson: Gson
) : BaseDelegateAdapter<ConversationItem>(AdapterItemUpdater()) {

    /**
     * Every delegate except EmptyItemDelegate gets openRelay. observeItemClicks keeps only the
     * ItemClick events from it and maps each one to its item.
     */
    private val openRelay = EventRelay.create<ConversationClick>()
    /**
     * Only PhotoDelegate, MarkdownDelegate and QuoteDelegate receive this shared-element
     * transition relay.
     */
    private val eventRelay = EventRelay.create<SharedElementTransition>()
    /**
     * Only SingleCardDelegate, CardListItemDelegate and TimelineDelegate receive this relay.
     */
    private val threadRelay = EventRelay.create<ClientActionUiEvent>()
    /**
     * Shared by the markdown, single card, card list, timeline and quote delegates.
     */
    private val statusRelay = EventRelay.create<CustomTabsAction>()

    /** The item of each row tapped. */
    fun observeItemClicks(): Observable<ConversationItem> =
            openRelay.ofType(ConversationClick.ItemClick::class.java).map { it.item }

    fun attachTo(fragment: BaseFragment) {
        // One delegate is added per row type. A separate SimpleMessageDelegate is set as fallback
        // for any item that none of the added delegates claims.
        delegatesManager
                .addDelegate(EmptyItemDelegate())
                .addDelegate(SimpleMessageDelegate(openRelay))
                .addDelegate(ConfettiDelegate(openRelay, gson))
                .addDelegate(PhotoDelegate(openRelay, eventRelay, gson))
                .addDelegate(YouTubeItemDelegate(openRelay, gson))
                .addDelegate(AddressItemDelegate(openRelay, gson))
                .addDelegate(VimeoItemDelegate(openRelay, gson))
                .addDelegate(CoinTossDelegate(openRelay, gson))
                .addDelegate(TearoundDelegate(openRelay, gson))
                .addDelegate(AttachmentItemDelegate(openRelay))
                .addDelegate(LinkCardDelegate(openRelay, gson))
                .addDelegate(MarkdownDelegate(openRelay, statusRelay, eventRelay, markdownProvider, gson))
                .addDelegate(SingleCardDelegate(openRelay, threadRelay, statusRelay, markdownProvider, gson))
                .addDelegate(CardListItemDelegate(openRelay, threadRelay, statusRelay, markdownProvider, gson))
                .addDelegate(TimelineDelegate(openRelay, threadRelay, statusRelay, markdownProvider, gson))
                .addDelegate(QuoteDelegate(markdownProvider, openRelay, statusRelay, eventRelay, gson))
                .addDelegate(SystemMessageDelegate(openRelay))
                .setFallbackDelegate(SimpleMessageDelegate(openRelay))
        // The manager handed to the base adapter also needs to know its hosting fragment
        (delegatesManager as AdapterItemUpdater<MutableList<ConversationItem>>).updateFragment(fragment)
    }
}
