/*
 * Base feed list adapter that registers its card delegates only when bindRelays is called, not at
 * construction. Trending and featured cards get the DataManager and the click relay, featured
 * cards also get the card-seen relay, and the feed list and large empty delegates get neither. The
 * subclasses in this package add nothing, so they all share this setup.
 */
package feed.carousel

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards2.FeedListAdapter
import app.feed.cards2.TrendingPostAdapter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.jakewharton.rxrelay2.PublishRelay
import feed.adapter.FeaturedPostAdapter
import app.ui.list.DiffItemAdapter
import home.empty.LargeEmptyDelegate

abstract class FeedAdapter(dataManager: DataManager) : DiffItemAdapter() {
    private val dataManager: DataManager = dataManager
    var savedState: Parcelable? = null

    init {
        // PREVENT_WHEN_EMPTY makes RecyclerView hold back restoring scroll position until the
        // adapter has items, so a saved position is applied after data arrives rather than to an
        // empty list.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    fun bindRelays(
        clickRelay: PublishRelay<CardClickAction>,
        cardSeenRelay: PublishRelay<String>
    ) {
        delegatesManager
            .addDelegate(
                TrendingPostAdapter.viewType,
                true,
                TrendingPostAdapter(
                    dataManager, clickRelay
                )
            )
            .addDelegate(
                FeedListAdapter.viewType,
                true,
                FeedListAdapter()
            )
            .addDelegate(
                FeaturedPostAdapter.getViewType(),
                true,
                FeaturedPostAdapter(
                    dataManager, clickRelay, cardSeenRelay
                )
            )
            .addDelegate(
                LargeEmptyDelegate.hash,
                true,
                LargeEmptyDelegate()
            )
    }
}
