/*
 * Deletes a feed event off the main thread and shows the outcome on the attached
 * ScheduledPostsView. loadEvent runs dataManager.deleteFeedEvent on the io scheduler and delivers
 * the result on the Android main thread. A success shows the empty state, and a failure goes to
 * errorConsumer, which shows a save error. unbindView disposes the held disposable before the base
 * class detaches the view.
 */
package app.feed.scheduledpostdetail

import android.annotation.SuppressLint
import app.feed.expand.FeedEventUpdater
import app.logging.Logger
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ScheduledPostDetailPresenter2(
    override val dataManager: DataManager
) : BasePresenter<ScheduledPostsView>(), FeedEventUpdater<ScheduledPostsView>, ScheduledPostDetailPresenter<ScheduledPostsView> {

    override var disposable: Disposable? = null
    override var items: List<ScheduledPostDetailListItem>? = null


    override val successConsumer = Consumer { model: FeedEventModel ->
        logFeedEventUpdated(model)
    }

    override val errorConsumer = Consumer { e: Throwable ->
        reportError(e)
    }

    override fun unbindView() {
        // Disposed before super.unbindView so that no pending result reaches a view that is being
        // released.
        disposable?.dispose()
        super.unbindView()
    }

    private fun reportError(e: Throwable) {
        view?.showSaveError(e)
    }

    private fun createSuccessConsumer() = Consumer { refreshed: Boolean ->
        onRefreshed(refreshed)
    }

    /**
     * The refreshed flag is not read, so a true and a false result both show the empty state.
     */
    private fun onRefreshed(refreshed: Boolean) {
        view?.showEmpty()
    }

    private fun logFeedEventUpdated(model: FeedEventModel) {
        Logger.log("Feed event updated")
    }

    @SuppressLint("CheckResult")
    fun loadEvent(eventId: String) {
        // With no view attached there is nowhere to show the result, so the deletion is never
        // started.
        if (!isViewAttached) {
            return
        }

        dataManager
          .deleteFeedEvent(eventId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
           .subscribe(createSuccessConsumer(), errorConsumer)
    }
}
