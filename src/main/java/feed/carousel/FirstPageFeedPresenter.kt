/*
 * Feed presenter whose sync loads the featured feed for the query and first-page flag, and whose
 * empty state uses the featured-feed message with no background option set.
 */
package feed.carousel

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import home.empty.Empty as EmptyItem
import io.reactivex.Flowable

class FirstPageFeedPresenter(override val dataManager: DataManager) : FeedPresenter(dataManager) {
    override val placeholderConfig: EmptyItem = EmptyItem(
        Dimens.emptyFeedImage,
        title = Labels.emptyFeedTitle,
        subtitle = Labels.emptyFeaturedFeedMessage
    )

    override fun syncFeed(event: FeedSyncUiEvent): Flowable<SyncResponse> {
        return dataManager.fetchFeaturedFeed(event.firstPage, event.feedQuery)
    }
}
