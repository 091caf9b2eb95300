/*
 * Turns user actions on a feed event into requests on the data manager: delete, report, hide or
 * unhide, mark or unmark as reported, react, archive or unarchive, and creator recipe, category
 * and service updates. Each public action returns at once when no view is attached. Otherwise it
 * subscribes to the request's stream and adds that subscription to a shared composite. The result
 * is shown through the attached view as a success, an error or a retry prompt. Reaction and
 * archive failures also queue a background job that repeats the change later.
 */
package app.feed7

import timber.log.Timber
import app.di.ResourceIds3
import app.feed.expand.FeedEventUpdater
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.FeedServiceCategoryResource
import com.welleno.android.core.data.model.ui.feed.Reaction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.work.jobs.feed.ArchiveFeedEventJob
import com.welleno.android.core.data.work.jobs.feed.ReactionFeedEventJob
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Works as both the view's presenter and a FeedEventUpdater, so it supplies that interface's data
 * manager and result consumers.
 */
class FeedEventPresenter(
        override val dataManager: DataManager
) : BasePresenter<FeedDeleteCallback>(), FeedEventUpdater<FeedDeleteCallback> {

    /**
     * Holds every subscription this presenter starts, so onDetach can cancel them all together.
     */
    private val disposables = CompositeDisposable()

    override fun onDetach() {
        // Cancels pending requests first, so no callback reaches a view that is being detached.
        disposables.clear()
        super.onDetach()
    }

    fun deleteFeedEvent(eventId: String) {
        if (!isViewAttached) return

        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // view may be touched.
        disposables.add(dataManager.deleteFeedEvent(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { e ->
                    Timber.Forest.e(e, "Error deleting feed event")
                    view?.onError(ResourceIds3.deleteFailed)
                },
                        onSuccess = {
                            Timber.Forest.d("Deleted feed event $eventId")
                            view?.onDeleteSuccess()
                        }))
    }

    fun reportFeedEvent(eventId: String) {
        if (!isViewAttached) return

        disposables.add(dataManager.reportFeedEvent(eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { e ->
                    Timber.Forest.e(e, "Error reporting feed event")
                    view?.onError(ResourceIds3.reportFailed)
                },
                        onSuccess = {
                            Timber.Forest.d("Reported feed event $eventId")
                            view?.showSuccessMessage(ResourceIds3.reportSuccess)
                        }))
    }

    fun setHidden(eventId: String, hide: Boolean) {
        if (!isViewAttached) return

        // The flag is inverted, so hide=true sends followFeedEvent(eventId, false). firstOrError
        // takes only the first emission and ends the subscription, and a stream that completes
        // with no items goes to onError.
        disposables.add(dataManager.followFeedEvent(eventId, !hide)
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .subscribeBy(
                        onError = { e ->
                            // Offer the user a retry of the same request
                            view?.showRetryError(ResourceIds3.serverError) { setHidden(eventId, hide) }
                        },
                        onSuccess = {
                            Timber.Forest.d("Reported feed event $eventId")
                            if (hide) {
                                view?.showSuccessMessage(ResourceIds3.hideSuccess)
                            } else {
                                view?.showSuccessMessage(ResourceIds3.unhideSuccess)
                            }
                        }))
    }

    fun setReported(eventId: String, hide: Boolean) {
        if (!isViewAttached) return

        // Like setHidden, this passes the inverse of hide. Both the success message and the error
        // message are chosen by the same flag.
        disposables.add(dataManager.enableComments(eventId, !hide)
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .subscribeBy(
                        onError = { e ->
                            // Offer the user a retry of the same request
                            view?.showRetryError(if (hide) ResourceIds3.markReportedFailed else ResourceIds3.unreportFailed) {
                                setReported(eventId, hide)
                            }
                        },
                        onSuccess = {
                            Timber.Forest.d("Reported feed event $eventId")
                            if (hide) {
                                view?.showSuccessMessage(ResourceIds3.markReportedSuccess)
                            } else {
                                view?.showSuccessMessage(ResourceIds3.unreportSuccess)
                            }
                        }))
    }

    fun reactToPost(storyId: String, reaction: Reaction?) {
        if (!isViewAttached) return

        // The reaction type is null when reaction is null. No schedulers are set here, so
        // callbacks run on whatever thread the returned stream emits on.
        disposables.add(dataManager.reactToFeedEvent(storyId, reaction?.reactionType, true)
                .doOnError { e ->
                    // Queue a background job to retry the reaction
                    dataManager.scheduleWork(ReactionFeedEventJob(storyId, reaction?.reactionType))
                }
                .subscribeBy(onError = { e ->
                    Timber.Forest.e(e, "Error reacting to post")
                }, onSuccess = {
                    view?.onSuccess()
                }))

        // This runs right after subscribing and does not wait for the request's result. It only
        // happens when an actual reaction was given.
        if (reaction != null) {
            dataManager.maybeAskForReview()
        }
    }

    /**
     * Being infix, this can be called as presenter archiveFeedEvent id.
     */
    infix fun archiveFeedEvent(eventId: String) {
        if (!isViewAttached) return

        disposables.add(dataManager.archiveFeedEvent(eventId)
                .doOnError { e ->
                    // Queue a background job to retry archiving
                    dataManager.scheduleWork(ArchiveFeedEventJob(eventId, true))
                }
                .subscribeBy(onError = { e ->
                    Timber.Forest.e(e, "Error archiving item")
                }, onSuccess = {
                    view?.onSuccess()
                }))
    }

    fun unarchiveFeedEvent(eventId: String) {
        if (!isViewAttached) return

        disposables.add(dataManager.unarchiveFeedEvent(eventId)
                .doOnError { e ->
                    // Queue a background job to retry unarchiving
                    dataManager.scheduleWork(ArchiveFeedEventJob(eventId, false))
                }
                .subscribeBy(onError = { e ->
                    Timber.Forest.e(e, "Error unarchiving item")
                }, onSuccess = {
                    view?.onSuccess()
                }))
    }

    fun toggleRecipe(card: FeedEventModel) {
        if (!isViewAttached) return

        // A card without a creator id gets the error straight away, and no request is made.
        if (card.creatorId != null) {
            card.creatorId?.let { creatorId ->
                disposables.add(dataManager.updateRecipe(creatorId)
                        .subscribeBy(onError = { e ->
                            Timber.Forest.e(e, "Error toggling recipe")
                            view?.onError(ResourceIds3.recipeToggleFailed)
                        }, onSuccess = {
                            view?.onSuccess()
                        }))
            }
        } else {
            view?.onError(ResourceIds3.recipeToggleFailed)
        }
    }

    fun updateCategory(card: FeedEventModel) {
        if (!isViewAttached) return

        if (card.creatorId != null) {
            card.creatorId?.let { creatorId ->
                disposables.add(dataManager.updateFeedServiceCategory(
                        creatorId,
                        FeedServiceCategoryResource(card.creatorMetadata?.creator?.categoryId))
                        .subscribe({
                            view?.onSuccess()
                        }, { e ->
                            Timber.Forest.e(e, "Error updating category")
                            view?.onError(ResourceIds3.categoryUpdateFailed)
                        }))
            }
        } else {
            view?.onError(ResourceIds3.categoryUpdateFailed)
        }
    }

    fun updateService(card: FeedEventModel) {
        if (!isViewAttached) return

        if (card.creatorId != null) {
            card.creatorId?.let { creatorId ->
                disposables.add(dataManager.updateFeedServiceCategory(
                        creatorId, FeedServiceCategoryResource(null, false))
                        .subscribe({
                            view?.onSuccess()
                        }, { e ->
                            Timber.Forest.e(e, "Error updating service")
                            view?.onError(ResourceIds3.serviceUpdateFailed)
                        }))
            }
        } else {
            view?.onError(ResourceIds3.serviceUpdateFailed)
        }
    }

    /**
     * Each read of this property builds a new Consumer that ignores the model it is given.
     */
    override val successConsumer: Consumer<FeedEventModel>
        get() = Consumer { }
    /**
     * Errors passed to this consumer are only logged, and nothing is shown on the view.
     */
    override val errorConsumer: Consumer<Throwable>
        get() = Consumer { e ->
            Timber.Forest.e(e, "Error updating feed event")
        }
}
