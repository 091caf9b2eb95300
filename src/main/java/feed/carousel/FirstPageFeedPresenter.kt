package feed.carousel

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import home.empty.EmptyItem
import io.reactivex.Flowable

class FirstPageFeedPresenter(override val dataManager: DataManager) : FeedPresenter(dataManager) {
    /**
     * This is shown as the only item whenever a fetch returns no events.
     */
    override val placeholderConfig: EmptyItem = EmptyItem(
        Dimens.emptyFeedImage,
        title = Labels.emptyFeedTitle,
        message = Labels.emptyFeaturedFeedMessage
    )

    /**
     * Syncs use the featured-feed call, and the first success asks for the initial fetch.
     */
    override fun syncFeed(event: FeedSyncUiEvent): Flowable<SyncResponse> {
        return dataManager.fetchFeaturedFeed(event.firstPage, event.feedQuery)
    }
}
