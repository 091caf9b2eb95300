/*
 * Declares the state and hooks a feed presenter supplies, and builds the Rx pipelines that drive
 * it in FeedContractHelpers. Sync events run through syncFeed; the first sync response moves
 * syncState to Complete and pushes a fetch event into fetchRelay. Fetch events from the caller and
 * from that relay are merged, each is switchMapped to fetchValreLio, turned into diff items with
 * an empty placeholder, and handed to resultConsumer on the main thread, which shows items or an
 * error. Both bind methods do nothing while detached and dispose the previous subscription when
 * rebinding.
 */
package feed.carousel

import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import app.ui.base.BasePresenter2
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.FeedFetchUiEvent
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import home.empty.Empty as EmptyItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher

interface FeedContract<V : FeedView> : BasePresenter2<V> {

    val dataManager: DataManager

    /**
     * Goes NotStarted to InProgress on the first sync event and to Complete on that sync's first
     * response; later syncs leave it alone.
     */
    var syncState: InitialSyncState

    /**
     * Read only by renderItems; when null, nothing is re-shown.
     */
    val items: List<FeedListItem>?

    var syncDisposable: Disposable?

    var syncEventsDisposable: Disposable?

    fun fetchValreLio(event: FeedFetchUiEvent): Flowable<List<FeedEventModel>>

    /**
     * Each emitted response is discarded and mapped to an empty success, so this only triggers
     * work and never carries data to the view.
     */
    fun syncFeed(event: FeedSyncUiEvent): Flowable<SyncResponse>

    fun toDiffItems(model: List<FeedEventModel>): UiModel<List<DiffItem>>

    /**
     * Becomes the only list item when a fetch returns no events.
     */
    val placeholderConfig: EmptyItem

    /**
     * When null, bindFetchEvents merges an empty stream instead and a completed first sync cannot
     * request a fetch.
     */
    val fetchRelay: PublishRelay<FeedFetchUiEvent>?

    val resultConsumer: Consumer<UiModel<List<DiffItem>>>

    /**
     * Stateless helpers that take the presenter as g and read or write all state on it, which lets
     * FeedPresenter forward its calls here.
     */
    object FeedContractHelpers {

        // Tracks the initial sync state and requests a fetch once the first sync completes.
        private fun syncFlow(g: FeedContract<*>, syncEvent: FeedSyncUiEvent): Publisher<UiModel<Any>> {
            // Only NotStarted is moved forward, so later sync events cannot push InProgress or
            // Complete back to an earlier state.
            if (g.syncState === InitialSyncState.NotStarted) {
                g.syncState = InitialSyncState.InProgress
            }

            // Errors turn into an error model inside this per-event flow, so a failed sync is only
            // logged and does not end the outer flatMap over later sync events.
            return g.syncFeed(syncEvent)
                .map { syncResponse: SyncResponse ->
                    if (g.syncState === InitialSyncState.InProgress) {
                        g.syncState = InitialSyncState.Complete
                        g.fetchRelay?.accept(
                            FeedFetchUiEvent(
                                syncEvent.feedQuery
                            )
                        )
                    }
                    UiModel.emptySuccess()
                }
                .onErrorReturn { error: Throwable ->
                    UiModel.error<Any>(error)
                }
        }

        fun fetchValreLio(g: FeedContract<*>, event: FeedFetchUiEvent): Flowable<List<FeedEventModel>> {
            return g.dataManager.getValreLio(event.feedQuery)
        }

        private fun logSyncResultConsumer(g: FeedContract<*>): Consumer<UiModel<Any>> {
            return Consumer<UiModel<Any>> { result -> logSyncResult(result) }
        }

        private fun composeFetch(g: FeedContract<*>, fetchEvents: Flowable<FeedFetchUiEvent>): Flowable<UiModel<List<DiffItem>>> {
            return fetchEvents.compose(fetchTransformer(g))
        }

        fun fetchResultConsumer(g: FeedContract<*>): Consumer<UiModel<List<DiffItem>>> {
            return Consumer<UiModel<List<DiffItem>>> { result ->
                applyFetchResult(
                    g,
                    result
                )
            }
        }

        private fun fetchTransformer(g: FeedContract<*>): FlowableTransformer<FeedFetchUiEvent, UiModel<List<DiffItem>>> {
            // switchMap drops the earlier fetch when a new event arrives, so only the latest
            // query's results reach the view. They are delivered on the main thread so the view can be touched.
            return FlowableTransformer<FeedFetchUiEvent, UiModel<List<DiffItem>>> { events ->
                events.switchMap { event: FeedFetchUiEvent ->
                    fetchFlow(g, event)
                }.observeOn(AndroidSchedulers.mainThread())
            }
        }

        private fun syncTransformer(g: FeedContract<*>): FlowableTransformer<FeedSyncUiEvent, UiModel<Any>> {
            return FlowableTransformer<FeedSyncUiEvent, UiModel<Any>> { events ->
                syncFlowTransform(g, events)
            }
        }

        private fun composeSync(g: FeedContract<*>, syncEvents: Flowable<FeedSyncUiEvent>): Flowable<UiModel<Any>> {
            return syncEvents.compose(syncTransformer(g))
        }

        fun bindFetchEvents(g: FeedContract<*>, events: Flowable<FeedFetchUiEvent>) {
            // While detached, returns without subscribing, so events passed in then are never
            // consumed.
            if (!g.isAttached) {
                return
            }
            // Disposing first keeps two fetch pipelines from feeding the view at once after a
            // rebind.
            g.syncDisposable?.dispose()
            val freshRelay: Flowable<FeedFetchUiEvent>? =
                g.fetchRelay?.toFlowable(BackpressureStrategy.LATEST)
            // Merging puts sync-triggered fetches under the same switchMap as caller fetches, so
            // either one cancels whichever fetch is still running.
            g.syncDisposable = composeFetch(g, events.mergeWith(freshRelay ?: Flowable.empty()))
                .subscribe(g.resultConsumer)
        }

        fun bindSyncEvents(
            g: FeedContract<*>,
            events: Flowable<FeedSyncUiEvent>
        ) {
            if (!g.isAttached) {
                return
            }
            g.syncEventsDisposable?.dispose()
            // Sync results are only logged; the view never hears about them.
            g.syncEventsDisposable = composeSync(g, events)
                .subscribe(logSyncResultConsumer(g))
        }

        fun renderItems(g: FeedContract<*>) {
            // Re-shows cached items without fetching, and does nothing when items or the view is
            // null.
            g.items?.let { g.view?.showItems(it) }
        }

        fun toDiffItems(g: FeedContract<*>, model: List<FeedEventModel>): UiModel<List<DiffItem>> {
            val itemCount = model.size
            // Presized to the model count since every event maps to exactly one item.
            val items: MutableList<DiffItem> = ArrayList<DiffItem>(itemCount)
            for (feedEvent in model) {
                // Example: events [featured=true, featured=null, id containing
                // FEED_LOADING_MORE_ID] become [FeaturedPost with TrendingCarousel style,
                // TrendingPost, LoadingMore]; the id check wins over the featured flag, and null
                // or false featured both give TrendingPost.
                val item = if (feedEvent.eventId.contains("FEED_LOADING_MORE_ID")) {
                    FeedListItem.LoadingMore()
                } else {
                    if (feedEvent.featured == true) {
                        FeedListItem.FeaturedPost(
                            feedEvent,
                            FeedListItem.FeaturedPost.FeaturedPostStyle.TrendingCarousel
                        )
                    } else {
                        FeedListItem.TrendingPost(
                            feedEvent
                        )
                    }
                }
                items.add(item)
            }
            // An empty model becomes a list holding only the placeholder, so a successful result
            // from here never has an empty list.
            val itemsWithPlaceholder = orEmptyPlaceholder(g, items)
            return UiModel.success(itemsWithPlaceholder)
        }

        private fun orEmptyPlaceholder(g: FeedContract<*>, items: List<DiffItem>): List<DiffItem> {
            return if (items.isEmpty()) {
                listOf(g.placeholderConfig)
            } else {
                items
            }
        }

        private fun applyFetchResult(g: FeedContract<*>, result: UiModel<List<DiffItem>>) {
            val error = result.errorCause

            if (result.isSuccessful()) {
                g.view?.showItems(result.items!!)
            } else if (error != null) {
                g.view?.showError(error)
            }
        }

        private fun logSyncResult(result: UiModel<*>) {
            val error = result.errorCause

            if (error != null) {
                Timber.Forest.e(error, "Error syncing Feed Events")
            } else {
                Timber.Forest.d("Synced Feed Events")
            }
        }

        private fun fetchFlow(g: FeedContract<*>, event: FeedFetchUiEvent): Publisher<UiModel<List<DiffItem>>> {
            // Each fetch first emits a loading model; errors become an error model inside this
            // inner flow, so one failed fetch does not end the outer switchMap and later events
            // still fetch.
            return g.fetchValreLio(event)
                .map { timelineEvents: List<FeedEventModel> ->
                    g.toDiffItems(
                        timelineEvents
                    )
                }
                .onErrorReturn { error: Throwable ->
                    UiModel.error<List<DiffItem>>(error)
                }
                .startWith(UiModel.loading<List<DiffItem>>())
        }

        private fun syncFlowTransform(
            g: FeedContract<*>,
            syncEvents: Flowable<FeedSyncUiEvent>
        ): Publisher<UiModel<Any>> {
            // Unlike fetches, syncs use flatMap, so overlapping syncs all run to completion
            // instead of cancelling each other.
            return syncEvents
                .flatMap { syncEvent: FeedSyncUiEvent -> syncFlow(g, syncEvent) }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
