/*
 * Runs the story menu's server actions: each public method starts a DataManager request, moves its
 * result onto the Android main thread and hands it to a private success or error handler. Follow,
 * unfollow and report tell the view about both outcomes, while reaction, delete and comment
 * toggling only log. View calls go through a nullable view, so they are skipped whenever no view
 * is attached. All subscriptions share one CompositeDisposable that onDestroy clears.
 */
package app.stories2

import logging.Logger
import app.feed.reaction.ReactionEvent
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class StoriesMenuActionPresenter(
    private val dataManager: DataManager
) : BasePresenter<StoriesMenuActionView>() {
    /**
     * Every subscription is added here so onDestroy cancels them all. Clearing leaves the
     * CompositeDisposable usable, so actions requested after the view is recreated still run.
     */
    private val disposables = CompositeDisposable()

    /**
     * When the event carries no reaction, a null reaction type is passed. The result only reaches
     * the log, so the view is never told whether the reaction was saved.
     */
    fun reactToStory(reactionEvent: ReactionEvent) {
        disposables.add(
            dataManager
                .reactToFeedEvent(
                    reactionEvent.id,
                    reactionEvent.reaction?.reactionType,
                    true
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ::onReactionError, onSuccess = ::onReactionSuccess)
        )
    }


    /**
     * followFeedEvent is consumed as a stream. Every emitted FeedEventModel calls onFollowSuccess,
     * so the view hears of success once per emission, not once per request.
     */
    fun followStory(eventId: String) {
        disposables.add(
            dataManager.followFeedEvent(eventId, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { error -> onFollowError(error) },
                    onNext = { page -> onFollowSuccess(page) })
        )
    }

    /**
     * Shares followFeedEvent with followStory. Only the false flag separates unfollowing from
     * following.
     */
    fun unfollowStory(eventId: String) {
        disposables.add(
            dataManager.followFeedEvent(eventId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { error -> onUnfollowError(error) },
                    onNext = { page -> onUnfollowSuccess(page) })
        )
    }

    /**
     * The view gets no callback here either way, so a failed delete is only logged.
     */
    fun deleteStory(eventId: String) {
        disposables.add(
            dataManager.deleteFeedEvent(eventId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { error -> onDeleteError(error) },
                    onSuccess = { isSuccessful -> onDeleteSuccess(isSuccessful) })
        )
    }

    private fun onUnfollowSuccess(page: FeedEventModel) {
        view?.onUnfollowSucceeded()
    }

    /**
     * Failures of follow, unfollow and report all end in the same onActionFailed callback, so the
     * view cannot tell from this call which action failed.
     */
    private fun onUnfollowError(error: Throwable) {
        Logger.Log2.error(error, "Error unfollowing story")
        view?.onActionFailed()
    }

    private fun onFollowSuccess(page: FeedEventModel) {
        view?.onFollowSucceeded()
    }

    private fun onFollowError(error: Throwable) {
        Logger.Log2.error(error, "Error following story")
        view?.onActionFailed()
    }

    private fun onReactionSuccess(resource: ApiResource<*>) {
        Logger.Log2.debug("Reacted to story")
    }

    private fun onReactionError(error: Throwable) {
        Logger.Log2.error(error, "Error reacting to story")
    }

    private fun onEnableCommentsSuccess(page: FeedEventModel) {
        Logger.Log2.debug("Enabled feed comments")
    }

    private fun onEnableCommentsError(error: Throwable) {
        Logger.Log2.error(error, "Error reacting to story")
    }

    private fun onDeleteSuccess(isSuccessful: Boolean) {
        Logger.Log2.debug("Deleted story")
    }

    private fun onDeleteError(error: Throwable) {
        Logger.Log2.error(error, "Error deleting story")
    }

    private fun onReportSuccess(resource: ApiResource<*>) {
        view?.onReportSucceeded()
    }

    private fun onReportError(error: Throwable) {
        Logger.Log2.error(error, "Error reporting story")
        view?.onActionFailed()
    }

    /**
     * Each emission from enableComments is only logged, and the view is not updated when comments
     * are toggled.
     */
    fun setCommentsEnabled(eventId: String, enabledComments: Boolean) {
        disposables.add(
            dataManager.enableComments(eventId, enabledComments)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { error -> onEnableCommentsError(error) },
                    onNext = { page -> onEnableCommentsSuccess(page) })
        )
    }

    /**
     * The report result is handled through onSuccess, so onReportSucceeded fires at most once per
     * call.
     */
    fun reportStory(eventId: String) {
        disposables.add(
            dataManager.reportFeedEvent(eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { error -> onReportError(error) },
                    onSuccess = { resource -> onReportSuccess(resource) })
        )
    }

    /**
     * Disposes every pending request, so their handlers no longer run once the view is being torn
     * down.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
