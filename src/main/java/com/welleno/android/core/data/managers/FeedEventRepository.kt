package com.welleno.android.core.data.managers

import kotlin.Pair
import feed.audience.FeedEventAnalytics
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventAnalyticsResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

interface FeedEventRepository : ServiceProvider, PaginatedSyncManager, DaoProvider {

    fun syncFeedEvent(eventId: String): Flowable<SyncResponse>

    /**
     * Combines the stored analytics with the stored feed event for the given id.
     */
    fun getFeedEventAnalytics(eventId: String): Flowable<Pair<FeedEventAnalytics, FeedEventModel>> =
        Flowables.combineLatest(
            feedEventAnalyticsDao.getAnalytics(eventId),
            // Room never emits null, whatever the DAO's declared element type.
            feedEventDao.getFeedEvent(eventId) as Flowable<FeedEventModel>
        ) { analytics, feedEvent ->
            Pair(analytics, feedEvent)
        }


    /**
     * Delegates to [syncFeedEvent].
     */
    fun getSyncUpdatesFor(eventId: String): Flowable<SyncResponse> {
        return syncFeedEvent(eventId)
    }

    /**
     * Fetches the feed event analytics and stores them.
     */
    fun syncFeedEventAnalytics(eventId: String): Flowable<SyncResponse> =
        authenticatedService
            .getFeedEventAnalytics(eventId)
            .toFlowable(BackpressureStrategy.BUFFER)
            .flatMap { storeAnalytics(it) }

    /**
     * Takes the latest fetched analytics for a feed event, converts it to a [FeedEventAnalytics] and inserts it into
     * the database.
     * @see syncFeedEventAnalytics
     */
    private fun storeAnalytics(it: ApiResource<*>): Flowable<SyncResponse> {
        // The cast expects the response data to be a FeedEventAnalyticsResource; any other type
        // throws ClassCastException, which the flatMap delivers as an error.
        val analytics = FeedEventAnalytics.fromResource(it.data as FeedEventAnalyticsResource)
        // The insert runs inside flatMap on whatever thread delivers the response, and Success is
        // emitted only after it returns.
        feedEventAnalyticsDao.insert(analytics)
        return Flowable.just(SyncResponse.Success)
    }


}
