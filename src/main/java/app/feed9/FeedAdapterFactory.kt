/*
 * Builds the feed list adapter. setupFeedAdapter registers one adapter delegate per kind of feed
 * row on the inherited delegatesManager, and wires each delegate to the relays and callbacks that
 * carry clicks, seen-card ids and load-more requests back to the caller. The services injected
 * into the factory go to the feed event delegate. Rows that no delegate accepts are drawn by
 * PlaceholderDelegate.
 */
package app.feed9

import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.deeplink.DeepLinkHandler
import app.feed.comments.AttachmentCommentDelegate
import app.feed.comments.EmptyStateDelegate
import app.feed.comments.FeedEventDelegate
import app.feed.comments.FillerDelegate
import app.feed.comments.LoadMoreAdapter
import app.feed.comments.LoadMoreDelegate
import app.feed.comments.LoadingAdapter
import app.feed.comments.PicCommentDelegate
import app.feed.comments.PlaceholderDelegate
import app.feed.comments.SimpleMessageDelegate
import app.feed.comments.SystemMessageDelegate
import app.feed.comments.TitleAdapter
import app.markdown.MarkdownRenderer
import app.rx.Relay
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import javax.inject.Inject
import org.joda.time.DateTime
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class FeedAdapterFactory @Inject constructor(
    private val rxEventBus: EventBus,
    private val clientActionService: DeepLinkHandler,
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager
): DiffItemAdapter() {

    /**
     * The delegates are asked in the order they are added, so the first one whose isForViewType
     * accepts an item renders it. The order also fixes the view type number each delegate
     * receives. recycledViewPool is passed only to the feed event delegate.
     */
    fun setupFeedAdapter(
        recycledViewPool: RecyclerView.RecycledViewPool,
        clickRelay: Relay<CardClickAction>,
        cardSeenRelay: Relay<String>,
        commentClickRelay: Relay<CommentClick>,
        relevancyClickRelay: (CommentRelevancy) -> Unit,
        loadMoreRelay: (String?, DateTime?, Boolean) -> Unit
    ) {
        delegatesManager.addDelegate(FeedEventDelegate(
            rxEventBus,
            clientActionService,
            markdownProvider,
            brandingService,
            dataManager,
            clickRelay,
            commentClickRelay,
            cardSeenRelay,
            recycledViewPool
        ))
            .addDelegate(SimpleMessageDelegate(commentClickRelay) as AdapterDelegate<List<DiffItem>>)
            .addDelegate(PicCommentDelegate(commentClickRelay) as AdapterDelegate<List<DiffItem>>)
            .addDelegate(AttachmentCommentDelegate(commentClickRelay) as AdapterDelegate<List<DiffItem>>)
            .addDelegate(LoadingAdapter())
            .addDelegate(SystemMessageDelegate())
            .addDelegate(TitleAdapter(relevancyClickRelay, dataManager.isReadOnly()))
            .addDelegate(EmptyStateDelegate())
            .addDelegate(FillerDelegate())
            .addDelegate(LoadMoreDelegate(loadMoreRelay))
            .addDelegate(LoadMoreAdapter(loadMoreRelay))
            .setFallbackDelegate(PlaceholderDelegate())
    }
}
