package feed.carousel

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import home.empty.Empty as EmptyItem
import io.reactivex.Flowable

class PagedFeedPresenter(override val dataManager: DataManager) : FeedPresenter(dataManager) {
    /**
     * This is shown alone when a fetch returns no events. Unlike the first-page placeholder, it
     * shows the paged feed's own message on its background.
     */
    override val placeholderConfig = EmptyItem(
        Dimens.emptyFeedImage,
        title = Labels.emptyFeedTitle,
        subtitle = Labels.emptyPagedFeedMessage,
        withBackground = true
    )

    /**
     * Syncs load a page from the feed query, and the first success asks for the fetch.
     */
    override fun syncFeed(event: FeedSyncUiEvent): Flowable<SyncResponse> {
        return dataManager.loadFeedPage(event.firstPage, event.feedQuery)
    }
}
