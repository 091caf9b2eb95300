/*
 * Holds the state that the shared feed-analytics presenter interface reads and writes. This covers
 * the feed disposable, the event and sync disposables, the relay of fetch events and the initial
 * sync state, each exposed through properties backed by private fields. loadModel asks the data
 * manager for sync updates for the event id carried in a refresh event. detachView clears bindings
 * and disposes the event and sync subscriptions before the base class detaches the view.
 */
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
    private var initialSyncState: InitialSyncState = InitialSyncState.NotStarted
    private var eventSubscription: Disposable? = null
    private var syncSubscription: Disposable? = null
    private var itemsSubject: EventRelay<FeedEventAnalyticsFetchEvent>? = EventRelay.create()
    private var feedItems: List<FeedAnalyticsListItem>? = null

    override fun setDisposable(disposable: Disposable?) {
        this.feedSubscription = disposable
    }

    override val disposable: Disposable? get() = this.feedSubscription

    /**
     * Delegating with `by ::eventSubscription` sends reads and writes of the interface property
     * straight to the private field, and the same holds for the other delegated properties.
     */
    override var eventDisposable: Disposable? by ::eventSubscription

    override var eventRelay: EventRelay<FeedEventAnalyticsFetchEvent>? by ::itemsSubject

    override var syncState: InitialSyncState by ::initialSyncState

    override fun showAnalyticsItems(items: List<FeedAnalyticsListItem>) {
        this.feedItems = items
    }

    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
        // model must be non-null: a refresh event without an event id throws a
        // NullPointerException here.
        return dataManager.getSyncUpdatesFor(event.model!!)
    }

    override var syncDisposable: Disposable? by ::syncSubscription

    override fun detachView() {
        // Bindings and subscriptions are released before super.detachView, so nothing started here
        // outlives the view.
        clearBindings()
        eventDisposable?.dispose()
        syncDisposable?.dispose()
        super.detachView()
    }
}
