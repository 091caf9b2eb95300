/*
 * Manages each feed event's audience. It reads stored rows per event on the IO scheduler and syncs
 * them page by page under Pagination.feedAudienceKey(eventId). invalidateFeedAudience marks both
 * the pagination entries and the stored audience as dirty. Each fetched page is persisted in a
 * transaction that first removes that feed's dirty rows and then inserts the new ones.
 * remindAudience only calls the server and stores nothing.
 */
package com.welleno.android.core.data.managers

import feed.audience.FeedAudience
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedAudienceResource
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.pagination.Pagination

interface FeedAudienceManager : ServiceProvider, PaginatedSyncManager {

    fun getFeedAudience(eventId: String): Flowable<List<FeedAudience>> {
        return feedAudienceDao.getAudience(eventId)
            .subscribeOn(Schedulers.io())
    }

    fun invalidateFeedAudience() {
        // Passes a key prefix rather than a single key, so pagination entries sharing this prefix
        // are marked together.
        markPaginationTableDirty("feed_audience_id_")
        feedAudienceDao.markFeedAudienceDirty()
    }

    private fun persistFeedAudience(
        pagination: Pagination,
        feedId: String,
        resource: ApiResource<List<FeedAudienceResource>>
    ): Flowable<SyncResponse> {
        updatePagination(pagination, resource)
        // feedId is handed to the entities, which ties each row to its event so deleteDirtyFor can
        // scope the deletion.
        val audience = FeedAudience.fromResources(resource.data, feedId)

        runInTransaction {
            replaceFeedAudience(feedId, audience)
        }

        return Flowable.just(SyncResponse.Success)
    }

    /**
     * Remove dirty audience entities for the event and replace them with data from the remote data source
     */
    private fun replaceFeedAudience(feedId: String, audience: List<FeedAudience>) {
        // Runs on every page, unlike the alias sync, so each page clears whatever audience rows
        // for this feed are still dirty.
        feedAudienceDao.deleteDirtyFor(feedId)
        feedAudienceDao.insert(audience)
    }

    /**
     * Reminds the feed event's audience of it; the server sends the reminder to those who have not
     * seen it yet.
     */
    fun remindAudience(eventId: String): Single<ApiResource<Any>> {
        return getAuthenticatedService().remindFeedEventAudience(eventId)
    }

    fun syncFeedAudience(eventId: String): Flowable<SyncResponse> {
        // The lambdas capture eventId because the paginated sync passes its callbacks only the
        // pagination and the resource.
        return syncPaginatedResponse(
            Pagination.feedAudienceKey(eventId), { pagination -> fetchFeedAudiencePage(eventId, pagination) }, { pagination, resource ->
                onFeedAudiencePage(eventId, pagination, resource)
            }
        )
    }

    private fun fetchFeedAudiencePage(feedId: String, pagination: Pagination) =
        getAuthenticatedService().getFeedEventAudience(feedId, pagination.nextPage)


    private fun onFeedAudiencePage(
        feedId: String, pagination: Pagination,
        apiResource: ApiResource<List<FeedAudienceResource>>
    ) = persistFeedAudience(pagination, feedId, apiResource)
}
