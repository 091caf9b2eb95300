/*
 * Connects the audience screen to FeedEventUpdater: a successful update ends in onSaved and a
 * failure is logged and passed to showError. The view is reached through a nullable reference, so
 * a callback that arrives with no view bound does nothing.
 */
package app.feed.expand

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.functions.Consumer
import javax.inject.Inject
import logging.Logger

class ExpandFeedAudiencePresenter @Inject constructor(
    override val dataManager: DataManager
) : BasePresenter<ExpandFeedAudienceView>(), FeedEventUpdater<ExpandFeedAudienceView> {

    override val successConsumer: Consumer<FeedEventModel>
        get() = Consumer { onEventLoaded(it) }
    override val errorConsumer: Consumer<Throwable>
        get() = Consumer { onLoadError(it) }

    private fun onLoadError(throwable: Throwable) {
        Logger.e(throwable)
        view?.showError(throwable)
    }

    private fun onEventLoaded(feedEventModel: FeedEventModel) {
        // The returned event model is not used; success only closes the screen.
        view?.onSaved()
    }
}
