/*
 * Loads and syncs the reactions of one feed event and turns them into list items for a
 * FeedReactionsView. After a view attaches, each event on the fetch or sync stream is flat-mapped
 * to a data manager call, with errors turned into error results and results observed on the main
 * thread. Sync results are only logged, but the first completed sync pushes a new fetch through an
 * internal relay. syncState decides whether a fetch yields a loading item, an empty item or the
 * reactions, and built items are cached for refreshing a reattached view.
 */
package app.feed.reactions

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.feed.FeedReaction
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.Reaction
import com.welleno.android.core.data.model.ui.feed.ReactionListItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher

class FeedReactionsPresenter(
    private val dataManager: DataManager,
) : BasePresenter<FeedReactionsView>() {

    private var syncSubscription: Disposable? = null
    private var fetchSubscription: Disposable? = null
    /**
     * Null until a reaction list is built; the fragment reads null as meaning the first page.
     */
    private var reactionItems: List<ReactionListItem>? = null
    /**
     * Moves from NotStarted to InProgress on the first sync request and to Complete on the first
     * sync response. It never moves back.
     */
    private var syncState: InitialSyncState = InitialSyncState.NotStarted
    /**
     * Replaced by a fresh relay on each subscribeFetch, so fetches triggered by sync responses
     * reach the current fetch subscription.
     */
    private var fetchRequests: com.jakewharton.rxrelay2.PublishRelay<FeedReactionFetchEvent>? = com.jakewharton.rxrelay2.PublishRelay.create()

    private fun logSyncResult(result: UiModel<Any>) {
        result.errorCause?.let { timber.log.Timber.Forest.e(it, "Error syncing reactions") } ?: timber.log.Timber.Forest.d("Synced reactions")
    }

    private fun deliverSyncResult(result: UiModel<List<ReactionListItem>>) {
        val error = result.errorCause
        when {
            // Only successful results with items reach the view. A result that is neither
            // successful nor carries an error cause is dropped.
            result.isSuccessful() -> result.items?.let { view?.showReactions(it) }
            error != null -> view?.showError(error)
        }
    }

    private fun composeFetch(events: Flowable<FeedReactionFetchEvent>): Publisher<UiModel<List<ReactionListItem>>> {
        // flatMap lets loads overlap, so results of separate fetches may arrive interleaved.
        return events
            .flatMap { loadEvent -> fetchReactions(loadEvent) }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun fetchReactions(event: FeedReactionFetchEvent): Flowable<UiModel<List<ReactionListItem>>> {
        return loadReactions(event)
            .map { model -> buildItemsFor(event, model) }
            .onErrorReturn { fetchErrorResult(it) }
            .startWith(UiModel.loading())
    }

    private fun buildItemsFor(
        event: FeedReactionFetchEvent,
        model: List<FeedReaction>,
    ): UiModel<List<ReactionListItem>> = buildReactionItems(model, event.reactionType)

    private fun fetchErrorResult(throwable: Throwable): UiModel<List<ReactionListItem>> =
        UiModel.error(throwable)

    private fun composeSync(events: Flowable<FeedReactionSyncEvent>): Publisher<UiModel<Any>> {
        return events
            .flatMap { syncEvent -> syncReactions(syncEvent) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun syncReactions(event: FeedReactionSyncEvent): Flowable<UiModel<Any>> {
        // Only the first sync request changes the state; later requests leave InProgress or
        // Complete as it is.
        if (syncState == InitialSyncState.NotStarted) {
            syncState = InitialSyncState.InProgress
        }
        return fetchSyncResponse(event)
            .map { response -> onSyncResponse(event, response) }
            .onErrorReturn { syncErrorResult(it) }
    }

    private fun syncErrorResult(throwable: Throwable): UiModel<Any> = UiModel.error(throwable)

    private fun onSyncResponse(event: FeedReactionSyncEvent, response: SyncResponse): UiModel<Any> {
        // The first completed sync triggers a fresh fetch so the loading item is replaced.
        if (syncState == InitialSyncState.InProgress) {
            syncState = InitialSyncState.Complete
            // The follow-up fetch reuses the sync event's id and reaction type.
            fetchRequests?.accept(FeedReactionFetchEvent(event.eventId, event.reactionType))
        }
        return UiModel.emptySuccess()
    }

    private fun applyFetchTransformer(events: Flowable<FeedReactionFetchEvent>) =
        events.compose(fetchTransformer())

    private fun syncLogger() = Consumer<UiModel<Any>> { logSyncResult(it) }
    private fun applySyncTransformer(events: Flowable<FeedReactionSyncEvent>) =
        events.compose(syncTransformer())

    private fun deliverConsumer() = Consumer<UiModel<List<ReactionListItem>>> { deliverSyncResult(it) }
    private fun fetchTransformer() =
        FlowableTransformer<FeedReactionFetchEvent, UiModel<List<ReactionListItem>>> { composeFetch(it) }

    private fun syncTransformer() = FlowableTransformer<FeedReactionSyncEvent, UiModel<Any>> { composeSync(it) }

    fun attachAndRefresh(view: FeedReactionsView) {
        super.attachView(view)
        refreshView()
    }

    fun loadReactions(event: FeedReactionFetchEvent) =
        dataManager.getFeedEventReactions(eventId = event.eventId, reactionType = event.reactionType)


    fun getReactionItems(): List<ReactionListItem>? = reactionItems

    fun subscribeFetch(events: Flowable<FeedReactionFetchEvent>) {
        // Without an attached view nothing is subscribed, so attachAndRefresh must be called
        // first.
        if (!isViewAttached) return
        fetchSubscription?.dispose()
        val fetchRequest: com.jakewharton.rxrelay2.PublishRelay<FeedReactionFetchEvent> = com.jakewharton.rxrelay2.PublishRelay.create()
        fetchRequests = fetchRequest
        // LATEST keeps only the newest pending fetch request if the consumer falls behind.
        val mergedEvents = events.mergeWith(fetchRequest.toFlowable(BackpressureStrategy.LATEST))
        fetchSubscription = applyFetchTransformer(mergedEvents).subscribe(deliverConsumer())
    }

    fun subscribeSync(events: Flowable<FeedReactionSyncEvent>) {
        if (!isViewAttached) return
        syncSubscription?.dispose()
        // Sync results go only to the logger; the view learns of new data through the fetch that
        // the first response triggers.
        syncSubscription = applySyncTransformer(events).subscribe(syncLogger())
    }

    fun buildReactionItems(
        model: List<FeedReaction>,
        reactionType: ReactionType?,
    ): UiModel<List<ReactionListItem>> =
        when {
            // For example, while the first sync is running, a fetch returning three reactions
            // still yields a single Loading item.
            syncState == InitialSyncState.InProgress -> UiModel.success(
                listOf(ReactionListItem.Loading())
            )
            // After the first sync completes, an empty result becomes an Empty item styled from
            // the reaction type. If Reaction.from gives null, those fields stay null.
            syncState == InitialSyncState.Complete && model.isEmpty() -> {
                val reaction = Reaction.from(reactionType)
                UiModel.success(
                    listOf(
                        ReactionListItem.Empty(
                            imageRes = reaction?.icon,
                            backgroundTint = reaction?.backgroundColor,
                            titleRes = reaction?.label
                        )
                    )
                )
            }
            else -> UiModel.success(model.map { ReactionListItem.ReactionItem(it) }.also { reactionItems = it })
        }

    fun fetchSyncResponse(event: FeedReactionSyncEvent) =
        dataManager.syncFeedEventReactions(
            eventId = event.eventId,
            reactionType = event.reactionType,
            forced = event.firstPage
        )

    fun refreshView() {
        reactionItems?.let { view?.showReactions(it) }
    }

    override fun detachView() {
        // Stops results reaching a view that is going away; syncState and cached items remain for
        // the next attach.
        fetchSubscription?.dispose()
        syncSubscription?.dispose()
        super.detachView()
    }
}
