/*
 * Builds the scheduled-post detail list from adapter delegates, one per kind of row.
 * setupDelegates must run before the list shows items: it creates the feed-event delegate from the
 * injected services, the two click relays and the RecyclerView's shared view pool, then registers
 * any caller-supplied delegates ahead of the fixed header, send-on, button and loading delegates.
 * The button and send-on delegates receive the screen's click handler.
 */
package app.feed.scheduledpostdetail

import com.jakewharton.rxrelay2.PublishRelay
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.deeplink.DeepLinkHandler
import app.feed.scheduledpost.ButtonItemDelegate
import app.feed.scheduledpostdetail.delegate.FeedEventItemDelegate
import app.feed.scheduledpost.HeaderItemDelegate
import app.feed.scheduledpost.LoadingItemDelegate
import app.feed.scheduledpost.SendOnItemDelegate
import app.markdown.MarkdownRenderer
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction

class ScheduledPostDetailAdapter(
        private val rxEventBus : EventBus,
        private val clientActionService: DeepLinkHandler,
        private val markdownProvider: MarkdownRenderer,
        private val brandingService: BrandingColorizer,
        private val dataManager: DataManager
) : DiffItemAdapter() {
    /**
     * Set only inside setupDelegates; nothing else in this class reads it.
     */
    private lateinit var feedEventDelegate : FeedEventItemDelegate

    /**
     * Both relays are created once per adapter and handed to the feed-event delegate.
     */
    private val cardClickRelay : PublishRelay<CardClickAction> = PublishRelay.create()
    private val commentClickRelay : PublishRelay<CommentClick> = PublishRelay.create()

    fun setupDelegates(onClickListener: (action: ScheduledPostDetailButtonAction) -> Unit, recycledViewPool: RecyclerView.RecycledViewPool, vararg delegates : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>) {
        feedEventDelegate = FeedEventItemDelegate(
                rxEventBus,
                clientActionService,
                markdownProvider,
                brandingService,
                dataManager,
                cardClickRelay,
                commentClickRelay,
                recycledViewPool
        )

        // Extra delegates are registered first; the adapterdelegates4 manager picks the first
        // registered delegate that accepts an item, so these take priority over the fixed ones
        // below.
        delegates.forEach {
            delegatesManager.addDelegate(it)
        }

        delegatesManager
                .addDelegate(feedEventDelegate)
                .addDelegate(HeaderItemDelegate())
                .addDelegate(SendOnItemDelegate(onClickListener))
                .addDelegate(ButtonItemDelegate(onClickListener))
                .addDelegate(LoadingItemDelegate())

    }
}
