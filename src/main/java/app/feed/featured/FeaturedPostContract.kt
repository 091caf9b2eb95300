/*
 * Presenter contract whose default methods run two reactive pipelines for a featured-post view.
 * Fetch events are merged with events pushed into fetchRelay and switch-mapped into data-manager
 * lookups. Each result is mapped to styled featured posts wrapped in loading, success or error
 * models and delivered to the view on the main thread. Sync events are flat-mapped into sync
 * requests whose results are only logged; the first successful sync moves syncState to Complete
 * and pushes a fetch into fetchRelay so the view refreshes. Implementers supply the data manager,
 * the state fields and the disposables, and must call subscribeFetch and subscribeSync while a
 * view is attached.
 */
package app.feed.featured

import com.jakewharton.rxrelay2.PublishRelay
import app.ui.base.BasePresenter2
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.FeedFetchUiEvent
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

interface FeaturedPostContract<V : FeaturedPostView> : BasePresenter2<V> {

    val dataManager: DataManager
    /**
     * Moves from NotStarted to InProgress on the first sync request and to Complete on the first
     * successful response; nothing here resets it.
     */
    var syncState: InitialSyncState
    /**
     * Each subscribe call disposes the previous subscription before replacing it, so at most one
     * fetch and one sync pipeline run per presenter.
     */
    var fetchDisposable: Disposable?
    var syncDisposable: Disposable?
    val fetchRelay: PublishRelay<FeedFetchUiEvent>?

    val featuredItems: List<FeedListItem>?

    val featuredConsumer: Consumer<UiModel<List<FeedListItem>>>
        get() = Consumer {
            // A new Consumer is built on each access; it forwards every fetch result to
            // deliverFetchResult.
            deliverFetchResult(it)
        }

    fun fetchValreLio(event: FeedFetchUiEvent): Flowable<List<FeedEventModel>> =
            dataManager.getValreLio(event.feedQuery)

    fun requestSync(event: FeedSyncUiEvent): Flowable<SyncResponse> =
            dataManager.syncFeed(event.firstPage, event.feedQuery)

    /**
     * An empty model list still yields a successful result holding an empty list.
     */
    fun mapToFeaturedPosts(model: List<FeedEventModel>, size: FeedListItem.FeaturedPost.FeaturedPostStyle): UiModel<List<FeedListItem>> =
            UiModel.success(model.map { FeedListItem.FeaturedPost(it, size) })

    fun subscribeFetch(events: Flowable<FeedFetchUiEvent>) {
        // Without an attached view the given events are never subscribed to.
        if (!isViewAttached) {
            return
        }

        fetchDisposable?.dispose()
        // The relay keeps only its latest event under backpressure, so sync-triggered refetches
        // join the caller's event stream.
        fetchDisposable = composeFetch(events.mergeWith(fetchRelay?.toFlowable(BackpressureStrategy.LATEST) ?: Flowable.empty()))
                .subscribe(featuredConsumer)
    }

    fun subscribeSync(events: Flowable<FeedSyncUiEvent>) {
        if (!isViewAttached) {
            return
        }

        syncDisposable?.dispose()
        syncDisposable = composeSync(events)
                .subscribe(createSyncLogger())
    }

    fun pushToView() {
        // Re-shows items the implementer already holds without starting a fetch; does nothing when
        // featuredItems is null.
        featuredItems?.let {
            view?.showItems(it)
        }
    }

    private fun composeFetch(flowable: Flowable<FeedFetchUiEvent>): Flowable<UiModel<List<FeedListItem>>> =
            flowable.compose(createFetchTransformer())

    private fun createFetchTransformer() =
            FlowableTransformer<FeedFetchUiEvent, UiModel<List<FeedListItem>>> {
                it.fetchFlow()
            }

    private fun composeSync(flowable: Flowable<FeedSyncUiEvent>): Flowable<UiModel<Any>> =
            flowable.compose(createSyncTransformer())

    private fun createSyncTransformer() =
            FlowableTransformer<FeedSyncUiEvent, UiModel<Any>> {
                it.syncFlow()
            }

    private fun createSyncLogger(): Consumer<UiModel<Any>> {
        return Consumer {
            logSyncResult(it)
        }
    }

    // switchMap drops the earlier fetch when a new event arrives, so only the latest one reaches
    // the view.
    private fun Flowable<FeedFetchUiEvent>.fetchFlow(): Flowable<UiModel<List<FeedListItem>>> =
            this.switchMap { it.fetchAndMap() }
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Each fetch emits loading first, then the mapped items or an error model; onErrorReturn ends
     * only this inner stream, so the outer pipeline keeps accepting events.
     */
    private fun FeedFetchUiEvent.fetchAndMap(): Flowable<UiModel<List<FeedListItem>>> =
            fetchValreLio(this)
                    .map { it.toFeaturedItems(this) }
                    .onErrorReturn { it.fetchErrorToResult() }
                    .startWith(UiModel.loading<List<FeedListItem>>())

    private fun List<FeedEventModel>.toFeaturedItems(event: FeedFetchUiEvent) =
            mapToFeaturedPosts(this, event.featuredPostStyle)

    private fun deliverFetchResult(result: UiModel<List<FeedListItem>>) {
        val results = result.items
        val error = result.errorCause
        when {
            // Successful fetch results come from UiModel.success with a list, which is why items
            // is treated as non-null. A result that is neither successful nor carries an error
            // cause is ignored.
            result.isSuccessful() -> view?.showItems(results!!)
            error != null -> view?.showError(error)
        }
    }

    private fun Throwable.fetchErrorToResult(): UiModel<List<FeedListItem>> = UiModel.error(this)

    private fun syncErrorToState(throwable: Throwable): UiModel<Any> = UiModel.error(throwable)

    /**
     * flatMap lets sync requests overlap; unlike fetches, an earlier sync is not dropped when a
     * new event arrives.
     */
    private fun Flowable<FeedSyncUiEvent>.syncFlow(): Flowable<UiModel<Any>> =
            this.flatMap { it.syncAndMap() }
                    .observeOn(AndroidSchedulers.mainThread())

    // The first sync marks the initial sync as running; every event still triggers a sync request.
    private fun FeedSyncUiEvent.syncAndMap(): Flowable<UiModel<Any>> {
        if (syncState == InitialSyncState.NotStarted) {
            syncState = InitialSyncState.InProgress
        }
        return requestSync(this)
                .map { onSyncResponse(this, it) }
                .onErrorReturn { syncErrorToState(it) }
    }

    // Completing the initial sync pushes a fetch for the same query and style.
    private fun onSyncResponse(event: FeedSyncUiEvent, response: SyncResponse): UiModel<Any> {
        // Only a response that finds the state InProgress triggers the refetch. For example, if
        // the first sync fails, the state stays InProgress, and the next successful sync completes
        // it and still sends the fetch.
        if (syncState == InitialSyncState.InProgress) {
            syncState = InitialSyncState.Complete
            fetchRelay?.accept(FeedFetchUiEvent(event.feedQuery, event.featuredPostStyle))
        }
        // The sync result carries no data; downstream it is only logged.
        return UiModel.emptySuccess()
    }

    private fun logSyncResult(result: UiModel<Any>) {
        if (result.errorCause != null) {
            timber.log.Timber.Forest.e(result.errorCause, "Error syncing Feed Events")
        } else {
            timber.log.Timber.Forest.d("Synced Feed Events")
        }
    }
}
