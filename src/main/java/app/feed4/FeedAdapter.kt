/*
 * Builds the list adapter for a feed screen by registering view delegates on the inherited
 * delegates manager. The constructor only stores the services. attachDelegates must run before
 * items are shown. It creates the event delegate, handing it the two click relays and the shared
 * view pool. It then registers any caller-supplied delegates, followed by a fixed set of built-in
 * ones.
 */
package app.feed4

import com.jakewharton.rxrelay2.PublishRelay
import app.branding.BrandingColorizer
import app.deeplink.DeepLinkHandler
import app.feed.adapter.AudienceDelegate
import app.feed.adapter.BarDelegate
import app.feed.adapter.DateDelegate
import app.feed.adapter.DescriptionDelegate
import app.feed.adapter.FeedAnalyticsLinkDelegate
import app.feed.adapter.FeedAnalyticsTextDelegate
import app.feed.adapter.FeedEventDelegate
import app.feed.adapter.HeaderDelegate
import app.feed.adapter.LoadingDelegate
import app.markdown.MarkdownRenderer
import app.ui.list.DiffItemAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick

class FeedAdapter(
    private val rxEventBus: EventBus,
    private val clientActionService: DeepLinkHandler,
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager
) : DiffItemAdapter() {
    /**
     * Both relays are passed into the event delegate, and no subscriber to them appears in this
     * class.
     */
    private val commentClickRelay: PublishRelay<CommentClick> = PublishRelay.create()
    private val cardClickRelay: PublishRelay<CardClickAction> = PublishRelay.create()
    /**
     * Declared lateinit, so reading it before attachDelegates has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedEventDelegate: FeedEventDelegate

    /**
     * The vararg may be empty, as in FeedView's call, leaving only the built-in delegates
     * registered.
     */
    fun attachDelegates(
        recycledViewPool: RecyclerView.RecycledViewPool,
        vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>
    ) {
        feedEventDelegate = FeedEventDelegate(
            rxEventBus,
            clientActionService,
            markdownProvider,
            brandingService,
            dataManager,
            cardClickRelay,
            commentClickRelay,
            recycledViewPool
        )
        with(delegatesManager) {
            // Caller-supplied delegates go to addDelegate first, ahead of the built-in ones.
            delegates.forEach{ addDelegate(it) }
            // The adapterdelegates manager asks delegates in registration order whether they
            // handle an item, so a supplied delegate that claims an item takes it ahead of any of
            // these.
            addDelegate(feedEventDelegate)
            addDelegate(AudienceDelegate(rxEventBus))
            addDelegate(BarDelegate())
            addDelegate(DateDelegate())
            addDelegate(DescriptionDelegate())
            addDelegate(HeaderDelegate())
            addDelegate(FeedAnalyticsTextDelegate())
            addDelegate(FeedAnalyticsLinkDelegate())
            addDelegate(LoadingDelegate())
        }
    }
}
