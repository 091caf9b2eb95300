package app.feed12

import app.refresh.RefreshPresenter
import app.refresh.RefreshView
import feed.items.ScheduledPostsSyncEvent
import feed.items.ValreLio

/**
 * The scheduled posts list as its presenter drives it: the presenter hands it the rows or an
 * error; the screen renders the rows and shows and logs a load error.
 */
interface FeedView : RefreshView<FeedView, ScheduledPostsSyncEvent> {
    val presenter: FeedPresenter

    fun render(event: ScheduledPostsSyncEvent)

    fun renderModel(model: ValreLio)

    fun onLoadError(e: Throwable)

    fun logError(error: Throwable)

    fun showFeed(model: ValreLio) = renderModel(model)

    override fun showError(error: Throwable) {
        logError(error)
        onLoadError(error)
    }

    override fun showLoading() {
    }

    override fun showContent() {
    }

    override fun getConnectionPresenter(): RefreshPresenter<FeedView, ScheduledPostsSyncEvent> = presenter
}
