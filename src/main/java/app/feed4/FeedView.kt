/*
 * Defines a screen that shows a feed event's analytics list, with default methods that wire the
 * list, adapter and presenter together. An implementer supplies the adapter, recycler view, relay,
 * disposables and presenter. attachRecycledViewPool has to run before items are rendered so the
 * adapter has its delegates. initialiseList then connects the adapter and presenter, and clearFeed
 * tears both down. Items delivered to renderItems go straight into the adapter.
 */
package app.feed4

import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import app.context.ContextHolder
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.DataView
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import valrelio.FeedEventAnalyticsFetchEvent
import valrelio.FeedEventAnalyticsSyncEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

interface FeedView<V : ServiceConnection> : ServiceConnection, ContextHolder, DataView {
    val feedAdapter: FeedAdapter
    val disposables: CompositeDisposable
    fun getConnectionPresenter(): FeedAnalyticsPresenter<V>
    val trackingRelay: PublishRelay<FeedEventAnalyticsSyncEvent>
    val recyclerView: RecyclerView

    fun startPresenter()
    fun prepareList()
    /**
     * Clearing cancels every subscription held in the composite but keeps it usable, and detaching
     * the adapter lets the list drop its views.
     */
    fun clearFeed() {
        disposables.clear()
        recyclerView.adapter = null
    }

    fun attachRecycledViewPool() {
        val viewPool = recyclerView.recycledViewPool
        // No extra delegates are passed, so only the built-in feed delegates are registered, all
        // sharing this recycler view's pool.
        feedAdapter.attachDelegates(viewPool)
    }

    fun setupLayoutManager() {
        recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(context)
    }

    /**
     * The relay is handed to the presenter before the first sync event is pushed, since a
     * PublishRelay delivers only to subscribers present when accept is called. The fetch event is
     * a single-item Flowable built from the same eventId and reward flag.
     */
    fun initialiseList(shouldSync: Boolean = true, eventId: String, redeemRewardOnFetch: Boolean) {
        prepareList()
        recyclerView.adapter = feedAdapter
        startPresenter()
        getConnectionPresenter().apply {
            // BUFFER queues every sync event when the consumer falls behind instead of dropping
            // any.
            bindSyncEvents(trackingRelay.toFlowable(BackpressureStrategy.BUFFER))
            bindValreLio(
                Flowable.just(FeedEventAnalyticsFetchEvent(eventId, redeemRewardOnFetch))
            )
        }
        // With shouldSync false, no initial sync is requested, but the fetch stream is still
        // bound.
        if (shouldSync) {
            trackingRelay.accept(
                FeedEventAnalyticsSyncEvent(eventId, redeemRewardOnFetch)
            )
        }
    }

    /**
     * A null list is ignored and the current items stay, while an empty list replaces them.
     */
    override fun renderItems(items: List<FeedAnalyticsListItem>?) {
        if (items != null) {
            feedAdapter.setItems(items)
        }
    }

    fun onAnalyticsError(throwable: Throwable?) {
        Timber.Forest.e(throwable, "Error loading analytics.")
    }
}
