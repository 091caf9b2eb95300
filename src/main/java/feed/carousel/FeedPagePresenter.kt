/*
 * Feed presenter for a single carousel. It syncs by loading a feed page for the event's query and
 * supplies a fixed placeholder built from carousel resources.
 */
package feed.carousel

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import home.empty.Empty as EmptyItem
import io.reactivex.Flowable

class FeedPagePresenter(
  override val dataManager: DataManager
) : FeedPresenter(dataManager) {

  override fun syncFeed(event: FeedSyncUiEvent): Flowable<SyncResponse> {
    return dataManager.loadFeedPage(event.firstPage, event.feedQuery)
  }

  /**
   * The getter returns the same instance on every access, because that instance is built once at
   * construction.
   */
  override val placeholderConfig: EmptyItem get() = uiState

  private val uiState = EmptyItem(
    height = CarouselDimen.itemHeight,
    title = CarouselString.emptyTitle,
    subtitle = CarouselString.emptySubtitle,
    subtitleIcon = CarouselDrawable.emptyIcon
  )
}
