/*
 * Feeds a featured-post card preview from feed results, or shows an onboarding callout about
 * sharing a post. The consumer turns each result model into view items: a loading placeholder
 * while in progress, the loaded events plus a mock carousel event on success, and an error when
 * one is present.
 */
package app.feed6

import app.R
import app.callout2.CalloutModel
import app.callout2.LoadingModel
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.feed.altefen.preview.FeedCardPreviewPresenter
import io.reactivex.functions.Consumer

class AlteFenPreviewPresenter(
    private val dataManager: DataManager
) : FeedCardPreviewPresenter(dataManager) {

    override fun resultConsumer(): Consumer<UiModel<FeedEventModel>> =
        Consumer { result ->

            if (!isViewAttached) {
                // Results that arrive while no view is attached are dropped, not queued.
                return@Consumer
            }

            if (result.isInProgress()) {
                view?.showItems(listOf(LoadingModel()))
            }

            // Items count only from a successful model; items on any other state are ignored.
            val events = if (result.isSuccessful()) result.items else null

            if (events != null) {
                view?.showItems(
                    listOf(
                        FeedListItem.FeaturedPost(events),
                        FeedListItem.FeaturedPost.getCarouselMockEvent(dataManager.context)
                    )
                )
            }

            result.errorCause?.let { view?.showError2(it) }
        }

    fun showPreview() {
        view?.showItems(
            listOf(
                CalloutModel(
                    title = R.string.share_a_post_onboarding_title,
                    subtitle = R.string.share_a_post_onboarding_message,
                    linkText = null,
                    tint = R.color.colorPrimary,
                    icon = R.drawable.onboarding_overlay_share
                )
            )
        )
    }
}
