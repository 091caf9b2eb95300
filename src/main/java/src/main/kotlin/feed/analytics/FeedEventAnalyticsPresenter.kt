package feed.analytics

import app.feed4.FeedAnalyticsPresenter
import app.feed4.FeedAnalyticsView
import app.refresh.RefreshEvent
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem
import valrelio.FeedEventAnalyticsFetchEvent
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import relay.EventRelay

/**
 * The presenter that calls the end point to get the analytics for an event.
 */
class FeedEventAnalyticsPresenter(
    override val dataManager: DataManager
) : BasePresenter<FeedAnalyticsView>(), FeedAnalyticsPresenter<FeedAnalyticsView> {

    private var feedSubscription: Disposable? = null
    /**
     * Starts as NotStarted and changes only through setSyncState.
     */
    private var initialSyncState: InitialSyncState = InitialSyncState.NotStarted
    private var eventSubscription: Disposable? = null
    private var syncSubscription: Disposable? = null
    /**
     * A var, so setEventRelay can replace the relay.
     */
    private var itemsSubject: EventRelay<FeedEventAnalyticsFetchEvent> = EventRelay.create()
    private var feedItems: List<FeedAnalyticsListItem>? = null

    override fun setDisposable(disposable: Disposable?) {
        this.feedSubscription = disposable
    }

    override fun getDisposable(): Disposable? {
        return this.feedSubscription
    }

    override fun setEventDisposable(disposable: Disposable?) {
        this.eventSubscription = disposable
    }

    override fun getEventDisposable(): Disposable? {
        return this.eventSubscription
    }

    override fun getEventRelay(): EventRelay<FeedEventAnalyticsFetchEvent> {
        return this.itemsSubject
    }

    override fun setEventRelay(eventRelay: EventRelay<FeedEventAnalyticsFetchEvent>) {
        this.itemsSubject = eventRelay
    }

    override fun setSyncState(state: InitialSyncState) {
        this.initialSyncState = state
    }

    override fun getSyncState(): InitialSyncState {
        return this.initialSyncState
    }

    /**
     * The items are only stored here; nothing is pushed to the view.
     */
    override fun showAnalyticsItems(items: List<FeedAnalyticsListItem>) {
        this.feedItems = items
    }

    /**
     * A refresh event must carry the event id. Null data throws here before any request is made.
     */
    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse?> {
        return dataManager.getSyncUpdatesFor(event.data!!)
    }

    override fun setSyncDisposable(disposable: Disposable?) {
        this.syncSubscription = disposable
    }

    override fun getSyncDisposable(): Disposable? {
        return this.syncSubscription
    }

    /**
     * Bindings and the event and sync subscriptions are cleared before the base detach runs.
     */
    override fun detachView() {
        clearBindings()
        getEventDisposable()?.dispose()
        getSyncDisposable()?.dispose()
        super.detachView()
    }
}
