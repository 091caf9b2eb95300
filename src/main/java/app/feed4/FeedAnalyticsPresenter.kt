/*
 * Builds the analytics screen for one feed event from two event streams. Fetch events become
 * loading, item-list or failure UiModels, and a render consumer passes each of them to the view.
 * Sync events call the data manager's sync, and the first completed sync pushes a fresh fetch
 * event into eventRelay so the list reloads with updated numbers. The interface's default methods
 * delegate to the helper object, which keeps no state of its own: the relay, the two disposables
 * and syncState all live on the presenter. The reload only reaches the list if bindValreLio has
 * already created the relay.
 */
package app.feed4

import com.jakewharton.rxrelay2.PublishRelay
import kotlin.Pair
import kotlin.collections.listOf
import timber.log.Timber
import app.di.DrawableRes
import app.di.ResourceIds3
import app.refresh.RefreshPresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import feed.audience.FeedEventAnalytics
import valrelio.FeedEventAnalyticsFetchEvent
import valrelio.FeedEventAnalyticsSyncEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import sync.N
import sync.Z
import sync.k0

/**
 * Implementers supply showAnalyticsItems and a presenter that exposes view, dataManager and
 * isViewAttached. All other behaviour comes from the default methods below.
 */
interface FeedAnalyticsPresenter<V : CacheFileManager> : RefreshPresenter<V, String> {
    /**
     * Stays null until bindValreLio runs, and each bind replaces it. While it is null, the reload
     * after the first sync is silently skipped because of the safe call.
     */
    var eventRelay: PublishRelay<FeedEventAnalyticsFetchEvent>?

    var syncState: InitialSyncState

    /**
     * Holds the single live fetch subscription so that rebinding can dispose the old one before it
     * subscribes again.
     */
    var eventDisposable: Disposable?

    var syncDisposable: Disposable?

    val resultConsumer: Consumer<UiModel<List<FeedAnalyticsListItem>>>
        get() = FeedAnalyticsPresenterHelper.createRenderConsumer(this)

    /**
     * Subscribes the fetch pipeline and sends its results to resultConsumer. Nothing happens if no
     * view is attached.
     */
    fun bindValreLio(events: Flowable<FeedEventAnalyticsFetchEvent>) {
        FeedAnalyticsPresenterHelper.subscribeToEvents(this, events)
    }

    /**
     * Pairs the analytics numbers with the event model. The pipeline uses first for the counts and
     * second for the card and event details.
     */
    fun loadEventModel(event: FeedEventAnalyticsFetchEvent): Flowable<Pair<FeedEventAnalytics, FeedEventModel>> =
        FeedAnalyticsPresenterHelper.fetchEventModel(this, event)

    /**
     * Subscribes the sync pipeline. Its results are only logged and never rendered.
     */
    fun bindSyncEvents(events: Flowable<FeedEventAnalyticsSyncEvent>) {
        FeedAnalyticsPresenterHelper.subscribeToSyncEvents(this, events)
    }

    fun syncAnalytics(event: FeedEventAnalyticsSyncEvent): Flowable<SyncResponse> =
        FeedAnalyticsPresenterHelper.fetchSyncResponse(this, event)

    /**
     * Has the side effect of calling showAnalyticsItems before it returns the success model.
     */
    fun buildAnalyticsItems(model: Pair<FeedEventAnalytics, FeedEventModel>, showCard: Boolean): UiModel<List<FeedAnalyticsListItem>> =
        FeedAnalyticsPresenterHelper.buildAnalyticsItems(this, model, showCard)

    fun showAnalyticsItems(items: List<FeedAnalyticsListItem>)

    /**
     * Stateless helpers. Every piece of mutable state they touch is read from or written to the
     * presenter that is passed in.
     */
    object FeedAnalyticsPresenterHelper {
        fun <V : CacheFileManager> fetchEventModel(
            presenter: FeedAnalyticsPresenter<V>,
            event: FeedEventAnalyticsFetchEvent
        ): Flowable<Pair<FeedEventAnalytics, FeedEventModel>> {
            // The data layer's result flowable is returned unchanged. Errors are handled later, in
            // processEvents.
            return presenter.dataManager.getFeedEventAnalytics(event.eventId)
        }

        private fun <V : CacheFileManager> transformEvents(
            presenter: FeedAnalyticsPresenter<V>,
            events: Flowable<FeedEventAnalyticsFetchEvent>
        ): Flowable<UiModel<List<FeedAnalyticsListItem>>> {
            return events.compose(createEventTransformer(presenter))
        }

        private fun <V : CacheFileManager> transformSyncEvents(
            presenter: FeedAnalyticsPresenter<V>,
            events: Flowable<FeedEventAnalyticsSyncEvent>
        ): Flowable<UiModel<Any>> {
            return events.compose(createSyncTransformer(presenter))
        }

        private fun <V : CacheFileManager> createEventTransformer(
            presenter: FeedAnalyticsPresenter<V>
        ): FlowableTransformer<FeedEventAnalyticsFetchEvent, UiModel<List<FeedAnalyticsListItem>>> {
            return FlowableTransformer { upstream ->
                processEvents(presenter, upstream)
            }
        }

        private fun <V : CacheFileManager> createSyncTransformer(
            presenter: FeedAnalyticsPresenter<V>
        ): FlowableTransformer<FeedEventAnalyticsSyncEvent, UiModel<Any>> {
            return FlowableTransformer { upstream ->
                processSyncEvents(presenter, upstream)
            }
        }

        fun <V : CacheFileManager> createRenderConsumer(
            presenter: FeedAnalyticsPresenter<V>
        ): Consumer<UiModel<List<FeedAnalyticsListItem>>> {
            // resultConsumer is a getter, so each read builds a new consumer around this
            // presenter.
            return Consumer { result ->
                renderAnalyticsResult(presenter, result)
            }
        }

        private fun <V : CacheFileManager> createSyncResultConsumer(
            presenter: FeedAnalyticsPresenter<V>
        ): Consumer<UiModel<Any>> {
            return Consumer { result ->
                logSyncResult(result)
            }
        }

        private fun <V : CacheFileManager> processEvents(
            presenter: FeedAnalyticsPresenter<V>,
            upstream: Flowable<FeedEventAnalyticsFetchEvent>
        ): Flowable<UiModel<List<FeedAnalyticsListItem>>> {
            // Each fetch event gets its own inner stream that maps the loaded pair to items.
            // onErrorReturn turns a failed load into a failure UiModel, so the error is rendered
            // instead of reaching the subscriber. The inProgress model passed to k0 is what
            // renderAnalyticsResult draws as a single Loading row.
            return upstream
                .N { event ->
                    presenter.loadEventModel(event)
                        .map { model -> presenter.buildAnalyticsItems(model, event.showCard) }
                        .onErrorReturn { error -> UiModel.FACTORY.failure(error) }
                        .k0(UiModel.FACTORY.inProgress())
                }
                .Z(AndroidSchedulers.mainThread())
        }

        private fun <V : CacheFileManager> processSyncEvents(
            presenter: FeedAnalyticsPresenter<V>,
            upstream: Flowable<FeedEventAnalyticsSyncEvent>
        ): Flowable<UiModel<Any>> {
            return upstream
                .N { event ->
                    if (presenter.syncState == InitialSyncState.NotStarted) {
                        presenter.syncState = InitialSyncState.InProgress
                    }
                    // The SyncResponse itself is discarded. A success maps to the complete model,
                    // and an error maps to a failure model that logSyncResult reports.
                    presenter.syncAnalytics(event)
                        .map { onSyncCompleted(presenter, event) }
                        .onErrorReturn { error -> UiModel.FACTORY.failure(error) }
                }
                .Z(AndroidSchedulers.mainThread())
        }

        private fun <V : CacheFileManager> onSyncCompleted(
            presenter: FeedAnalyticsPresenter<V>,
            event: FeedEventAnalyticsSyncEvent
        ): UiModel<Any> {
            // Example: the first sync sets InProgress, and its completion sets Complete and emits
            // one fetch event. A second sync then finds Complete, so it returns complete without
            // reloading. A failed sync never reaches this method, so the state stays InProgress
            // and the next successful sync still triggers the reload.
            if (presenter.syncState == InitialSyncState.InProgress) {
                presenter.syncState = InitialSyncState.Complete
                // After the first sync finishes, load the analytics again
                presenter.eventRelay?.accept(FeedEventAnalyticsFetchEvent(event.eventId, event.showCard))
            }
            return UiModel.FACTORY.complete()
        }

        private fun <V : CacheFileManager> renderAnalyticsResult(
            presenter: FeedAnalyticsPresenter<V>,
            result: UiModel<List<FeedAnalyticsListItem>>
        ) {
            // The branches are checked in order, and a model that is none of these three, such as
            // complete, draws nothing.
            when {
                result.success -> presenter.view?.renderItems(result.items)
                result.inProgress -> presenter.view?.renderItems(listOf(FeedAnalyticsListItem.Loading()))
                result.errorCause != null -> presenter.view?.showError(result.errorCause!!)
            }
        }

        private fun logSyncResult(result: UiModel<Any>) {
            if (result.errorCause != null) {
                // Only a failure model carries errorCause here. Everything else, including
                // complete, is logged as a successful sync.
                Timber.Forest.e(result.errorCause, "Error syncing analytics")
            } else {
                Timber.Forest.i("Synced analytics")
            }
        }

        fun <V : CacheFileManager> subscribeToEvents(
            presenter: FeedAnalyticsPresenter<V>,
            events: Flowable<FeedEventAnalyticsFetchEvent>
        ) {
            // Without an attached view the method returns before disposing anything, so an
            // existing subscription and relay stay in place.
            if (presenter.isViewAttached().not()) return

            // Disposing first ensures that only one fetch pipeline delivers to the view after a
            // rebind.
            presenter.eventDisposable?.dispose()

            // The new relay must exist before the merge, so that events accepted in
            // onSyncCompleted flow into this subscription rather than into a discarded one.
            presenter.eventRelay = PublishRelay.create()

            val eventFlowable = events
                .mergeWith(presenter.eventRelay?.toFlowable(BackpressureStrategy.LATEST))

            val consumer = transformEvents(presenter, eventFlowable)

            presenter.eventDisposable = consumer
                .subscribe(presenter.resultConsumer)
        }

        fun <V : CacheFileManager> subscribeToSyncEvents(
            presenter: FeedAnalyticsPresenter<V>,
            events: Flowable<FeedEventAnalyticsSyncEvent>
        ) {
            // The same attach guard applies to sync, so a sync bound while detached is ignored.
            if (presenter.isViewAttached().not()) return

            presenter.syncDisposable?.dispose()

            val consumer = transformSyncEvents(presenter, events)

            presenter.syncDisposable = consumer
                .subscribe(createSyncResultConsumer(presenter))
        }

        fun <V : CacheFileManager> buildAnalyticsItems(
            presenter: FeedAnalyticsPresenter<V>,
            model: Pair<FeedEventAnalytics, FeedEventModel>,
            showCard: Boolean
        ): UiModel<List<FeedAnalyticsListItem>> {
            // Rows are added in screen order: an optional event card, an overview with date,
            // audience, view percentage and views, an engagement section with likes, comments and
            // an optional link row, and a glossary. With showCard false and no link section this
            // gives 12 items, and with both it gives 14.
            val items = mutableListOf<FeedAnalyticsListItem>()

            val feedEventModel = model.second

            if (showCard) {
                // The card must be prepared before augmentCard and before it is wrapped as the
                // first row. This only happens when showCard is true.
                feedEventModel.prepareCard(GsonProvider.gson)
                feedEventModel.augmentCard(true)

                items += FeedAnalyticsListItem.FeedEvent(feedEventModel)
            }

            // Finds the first Link section. The nullable cast holds because only Link sections
            // pass the filter, and a missing cardBody or sections list gives null.
            val card = feedEventModel.cardBody?.sections?.firstOrNull { section ->
                section is CardSection.Link
            } as CardSection.Link?

            items += FeedAnalyticsListItem.Header(titleRes = ResourceIds3.overviewHeader)

            items += FeedAnalyticsListItem.Date(
                titleRes = ResourceIds3.dateHeader,
                date = model.second.createdAt,
                null
            )

            items += FeedAnalyticsListItem.Audience(
                eventId = model.second.eventId,
                titleRes = ResourceIds3.audienceHeader,
                text = model.second.recipientsText ?: ""
            )

            items += FeedAnalyticsListItem.Bar(
                titleRes = ResourceIds3.percentageHeader,
                percent = model.first.viewPercentage?.toFloat() ?: 0f
            )

            items += FeedAnalyticsListItem.Text(
                titleRes = ResourceIds3.viewCountHeader,
                text = model.first.viewCount.toString(),
                null
            )

            items += FeedAnalyticsListItem.Header(titleRes = ResourceIds3.engagementHeader)

            items += FeedAnalyticsListItem.Text(
                titleRes = ResourceIds3.likeCountHeader,
                text = model.first.likeCount.toString(),
                iconRes = DrawableRes.likeIcon
            )

            items += FeedAnalyticsListItem.Text(
                titleRes = ResourceIds3.commentCountHeader,
                text = model.first.commentCount.toString(),
                iconRes = DrawableRes.commentIcon
            )

            // The link-click row appears only when a Link section with a non-null url exists. It
            // shows both the total click count and the unique click count.
            val url = card?.url
            if (url != null) {
                items += FeedAnalyticsListItem.LinkAnalyticText(
                    titleString = url,
                    subtitleString = ResourceIds3.linkClickHeader,
                    subtitleFirstCount = model.first.clickCount.toString(),
                    iconRes = DrawableRes.linkIcon,
                    subtitleSecondCount = model.first.uniqueClickCount.toString()
                )
            }

            items += FeedAnalyticsListItem.Header(titleRes = ResourceIds3.glossaryHeader)

            // The glossary reuses the header resources of the audience, percentage and view rows
            // above as titles, so each description sits under the same label as its row.
            items += FeedAnalyticsListItem.Description(
                titleRes = ResourceIds3.audienceHeader,
                textRes = ResourceIds3.audienceDescription
            )

            items += FeedAnalyticsListItem.Description(
                titleRes = ResourceIds3.percentageHeader,
                textRes = ResourceIds3.percentageDescription
            )

            items += FeedAnalyticsListItem.Description(
                titleRes = ResourceIds3.viewCountHeader,
                textRes = ResourceIds3.viewCountDescription
            )

            presenter.showAnalyticsItems(items)

            return UiModel.FACTORY.success(items)
        }

        fun <V : CacheFileManager> fetchSyncResponse(
            presenter: FeedAnalyticsPresenter<V>,
            event: FeedEventAnalyticsSyncEvent
        ): Flowable<SyncResponse> {
            // Keyed only by eventId. The event's showCard flag is carried forward separately,
            // through onSyncCompleted, into the reload.
            return presenter.dataManager.syncFeedEventAnalytics(event.eventId)
        }
    }
}
