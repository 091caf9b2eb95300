/*
 * Syncs, stores and reads short-lived user stories and the story archive, and sends new or retried
 * stories. The interface's default methods pass the repository itself into the StorySyncHelper
 * object, which reaches the DAOs, the authenticated service and tracking through it. Network pages
 * are written to local tables inside transactions, with a pagination cursor saved alongside them.
 * Read methods return Flowables built on local tables, so callers observe what a sync has already
 * stored. Events still being uploaded are filtered out of every synced page before anything is
 * written.
 */
package com.welleno.android.core.data.managers

import analytics.TrackingHost
import analytics.events.StorySentEvent
import app.feed13.toStory
import app.pagination.Pagination
import app.ranges.RangeUtils
import app.social.SocialActionType
import app.story.UserStoryEntity
import app.util.RetryBlockedException
import app.util.retryObservable
import app.util.toIsoString
import app.work.WorkScheduler
import feed.audience.FeedEventStateMetaEntity
import logging.AppLogger
import com.welleno.android.core.data.model.entity.feed.FeedEvent
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.remote.search.toPickerItems
import com.welleno.android.core.data.model.remote.story.StoryDirection
import com.welleno.android.core.data.model.remote.story.UserStoryResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.story.UserStory
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * Mixes in the capabilities the helper needs: DAOs, services, pagination, transactions and
 * tracking; each default method only forwards to StorySyncHelper with this.
 */
interface FeedStoryRepository : WorkScheduler, PaginatedSyncManager, DaoProvider, TrackingHost, ServiceProvider, ActivityTracker, FeedEventManager, SilentRunner {

    fun syncArchivedStories(userId: String, reset: Boolean): Flowable<SyncResponse> =
        StorySyncHelper.syncArchivedStories(this, userId, reset)

    fun syncMoreStories(userId: String): Observable<SyncResponse> =
        StorySyncHelper.syncMoreStories(this, userId)

    fun loadStoryArchive(userId: String, direction: StoryDirection) =
        StorySyncHelper.loadStoryArchive(this, userId, direction)

    fun syncUserStories(reset: Boolean): Flowable<SyncResponse> =
        StorySyncHelper.syncUserStories(this, reset)

    fun loadUserStories(): Flowable<List<UserStory>> =
        StorySyncHelper.loadUserStories(this)

    fun postStory(feedEvent: FeedPreviewResource): Observable<ApiResource<FeedEventResource>> =
        StorySyncHelper.postStoryEvent(this, feedEvent)

    fun retryStory(feedEvent: FeedPreviewResource): Observable<ApiResource<FeedEventResource>> =
        StorySyncHelper.retryStory(this, feedEvent)

    fun loadShortsDefaultRecipients(): Flowable<List<PickerItem>> =
        StorySyncHelper.loadShortsDefaultRecipients(this)

    /**
     * Stateless; every function takes the repository as fbsr, so all state lives in the DAOs it
     * exposes.
     */
    object StorySyncHelper {

        // Each user's expired stories are paged newest first (DESC, expired = true) under that
        // user's own pagination key, with each page cursor taken from the previous page.
        fun syncArchivedStories(fbsr: FeedStoryRepository, userId: String, reset: Boolean): Flowable<SyncResponse> =
            Flowable.defer {
                val query = FeedQuery.expiredStoryQuery(userId)

                // Marking the key dirty before syncPaginated runs makes the sync start again from
                // the first page instead of resuming from a saved cursor.
                if (reset) fbsr.paginationDao.markTableDirty(Pagination.storiesKey(userId))

                fbsr.syncPaginated(
                    Pagination.storiesKey(userId),
                    { pagination ->
                        AppLogger.log("Syncing more archived stories, $userId, $reset")
                        fbsr.authenticatedService.getUserShorts(
                            userId = userId,
                            beforeDate = pagination.pageToken,
                            direction = StoryDirection.DESC.direction,
                            expired = true
                        )
                    },
                    { pagination, apiResource ->
                        if (reset) {
                            // Because reset is captured once, this clears the user's archive state
                            // rows for every page handled by this call, not only the first.
                            fbsr.feedEventStateMetaDao.deleteForFeedQuery(query)
                        }

                        // The cursor is the createdAt of the last item on the page; an empty page
                        // stores a null token.
                        pagination.pageToken = apiResource.data.lastOrNull()?.createdAt?.valueOrNull()
                        pagination.hasMore = apiResource.meta.hasMore

                        fbsr.savePagination(pagination)

                        saveSyncedStories(fbsr, apiResource, query).toFlowable(BackpressureStrategy.BUFFER)
                    }
                ).subscribeOn(Schedulers.io())
            }.subscribeOn(Schedulers.io())

        // Converts one page to FeedEvents, stores them with their state rows, and always emits a
        // single Success.
        private fun saveSyncedStories(
            fbsr: FeedStoryRepository,
            apiResource: ApiResource<List<FeedEventResource>>,
            query: FeedQuery
        ): Observable<SyncResponse> {
            val postStoriesSource = FeedEvent.fromResources(apiResource.data, false)

            AppLogger.log("Saving ${postStoriesSource.size} more ${query.identifier} stories")

            // Events and their state rows are saved together; prepareValreLio also deletes state
            // rows in this same transaction.
            fbsr.runInTransaction {
                // Must run inside the transaction so the deletion of old state rows and the insert
                // below are applied together.
                val (statesList, syncedPosts) = prepareValreLio(fbsr, false, postStoriesSource, query)
                fbsr.feedEventDao.updateOrInsert(syncedPosts)
                fbsr.feedEventStateMetaDao.insert(statesList)
            }

            return Observable.just(SyncResponse.Success)
        }

        // Defer makes the DAO read happen at subscription time on the io scheduler rather than
        // when the Observable is built.
        fun syncMoreStories(fbsr: FeedStoryRepository, userId: String): Observable<SyncResponse> =
            Observable.defer { fetchStoryStateSource(fbsr, userId) }
                .subscribeOn(Schedulers.io())
                .flatMap { syncStoryPage(userId, fbsr, it) }
                .subscribeOn(Schedulers.io())

        private fun fetchStoryStateSource(
            fbsr: FeedStoryRepository,
            userId: String
        ): ObservableSource<UserStoryEntity> {
            val userStory = fbsr.userStoryDao.getUserStory(userId)

            // A user with no stored row gets a fresh entity with totalCount 0, hasMore true and no
            // cursor, so the first call fetches from the start.
            return if (userStory != null) {
                Observable.just(userStory)
            } else {
                Observable.just(UserStoryEntity(userId, 0, true, null, null))
            }
        }

        private fun syncStoryPage(
            userId: String,
            fbsr: FeedStoryRepository,
            userStory: UserStoryEntity
        ): ObservableSource<SyncResponse> {
            AppLogger.log("Syncing more $userId stories, hasMore: ${userStory.hasMore}, paginationToken: ${userStory.nextPaginationToken}")

            // When hasMore is false the service is not called at all; a sync past the last page
            // just reports Success.
            return if (userStory.hasMore) {
                // Pages oldest first (ASC); the predicate rejects RetryBlockedException, so that
                // error is passed straight to the subscriber.
                fbsr.authenticatedService.getUserShorts(
                    userId = userId,
                    beforeDate = userStory.nextPaginationToken,
                    direction = StoryDirection.ASC.direction
                ).retryObservable(predicate = { it !is RetryBlockedException })
                    .subscribeOn(Schedulers.io())
                    .flatMap { onStoryPageLoaded(fbsr, userStory, it) }
            } else {
                Observable.just(SyncResponse.Success)
            }
        }

        private fun onStoryPageLoaded(
            fbsr: FeedStoryRepository,
            userStory: UserStoryEntity,
            it: ApiResource<List<FeedEventResource>>
        ): ObservableSource<SyncResponse> {
            // The cursor for the next call is the createdAt of the last story on this page, or
            // null if the page is empty.
            fbsr.userStoryDao.updateOrInsert(
                userStory.copy(
                    hasMore = it.meta.hasMore,
                    nextPaginationToken = it.data.lastOrNull()?.createdAt?.valueOrNull()
                )
            )

            // The cursor row is written before the page's events, outside their transaction.
            return saveSyncedStories(fbsr, it, FeedQuery.storyFeedQuery(false))
        }

        // Skips events that are still being uploaded, so their local state is not overwritten
        private fun prepareValreLio(
            fbsr: FeedStoryRepository,
            updateOrderIndices: Boolean,
            postsSource: List<FeedEvent>,
            query: FeedQuery
        ): Pair<List<FeedEventStateMetaEntity>, List<FeedEvent>> {
            // May return null; it is treated as an empty list, so nothing is filtered out.
            val eventIds = fbsr.feedProcessorStateDao.eventIdsInFlightBlocking()

            // For example, with a page of events a, b, c and b in flight, only a and c are kept,
            // and b's local rows stay untouched.
            val retainedPosts = postsSource
                .filter { post -> post.eventId !in (eventIds?.map { it.eventId } ?: emptyList()) }

            // Old state rows for the kept events under this query are removed so
            // computeOrderIndices can insert fresh ones without duplicates.
            fbsr.feedEventStateMetaDao.deleteForEventIdsWithFeedQuery(retainedPosts.map { it.eventId }, query)

            val statesList = fbsr.computeOrderIndices(updateOrderIndices, query, retainedPosts)
            return Pair(statesList, retainedPosts)
        }

        // Archived stories come from storyFeedQuery(false) and the current story from
        // storyFeedQuery(true).
        fun loadUserStories(fbsr: FeedStoryRepository): Flowable<List<UserStory>> {
            val archiveQuery = FeedQuery.storyFeedQuery(false)
            val activeQuery = FeedQuery.storyFeedQuery(true)

            return Flowable.defer { loadUserStoryStream(fbsr, archiveQuery, activeQuery) }
                .subscribeOn(Schedulers.io())
        }

        // Every emission of the other users' list is rebuilt from feedEventDao, then the current
        // user's entry is added in front.
        private fun loadUserStoryStream(
            fbsr: FeedStoryRepository,
            archiveQuery: FeedQuery,
            activeQuery: FeedQuery
        ): Publisher<List<UserStory>> =
            fbsr.userStoryDao.getUserStoriesExcluding(fbsr.currentUserId)
                .subscribeOn(Schedulers.io())
                .map { userStories -> buildUserStories(fbsr, archiveQuery, activeQuery, userStories) }
                .subscribeOn(Schedulers.io())
                .map { userStories -> mergeOwnStory(fbsr, archiveQuery, activeQuery, userStories) }

        private fun mergeOwnStory(
            fbsr: FeedStoryRepository,
            archiveQuery: FeedQuery,
            activeQuery: FeedQuery,
            userStories: List<UserStory>
        ): List<UserStory> {
            val ownStories = fbsr.feedEventDao.getAllStories(archiveQuery.identifier, fbsr.currentUserId)
            val activeStory = fbsr.feedEventDao.getLatestStory(activeQuery.identifier, fbsr.currentUserId)
            // Without a stored row, one is built from the local events: totalCount is their count,
            // hasMore is false, and both timestamps come from the first event.
            val ownStory = fbsr.userStoryDao.getUserStory(fbsr.currentUserId) ?: UserStoryEntity(
                userId = fbsr.currentUserId,
                totalCount = ownStories.size,
                hasMore = false,
                nextPaginationToken = ownStories.firstOrNull()?.createdAt?.toIsoString(),
                latestCreatedAt = ownStories.firstOrNull()?.createdAt?.toIsoString()
            )

            // The current user's entry is always first, even when they have no stories.
            return listOf(toUserStory(fbsr, ownStory, ownStories, activeStory)) + userStories
        }

        private fun buildUserStories(
            fbsr: FeedStoryRepository,
            archiveQuery: FeedQuery,
            activeQuery: FeedQuery,
            userStories: List<UserStoryEntity>
        ): List<UserStory> {
            return userStories
                .map { userStory ->
                    toUserStory(
                        fbsr,
                        userStory,
                        fbsr.feedEventDao.getAllStories(archiveQuery.identifier, userStory.userId),
                        fbsr.feedEventDao.getLatestStory(activeQuery.identifier, userStory.userId)
                    )
                }
        }

        // Avatar and title come from the last event, so both are null when a user has no stored
        // events; storyCount is derived from totalCount and the number of local events via
        // RangeUtils.limit.
        private fun toUserStory(
            fbsr: FeedStoryRepository,
            userStory: UserStoryEntity,
            events: List<FeedEventModel>,
            activeStory: FeedEventModel?
        ) = UserStory(
            userId = userStory.userId,
            userProfilePhotoId = events.lastOrNull()?.creatorMetadata?.avatar,
            userDisplayName = events.lastOrNull()?.creatorMetadata?.title,
            storyCount = RangeUtils.limit(userStory.totalCount, events.size),
            hasMore = userStory.hasMore,
            stories = toStories(fbsr, events),
            latestStory = activeStory?.toStory(fbsr.configManager)
        )

        private fun toStories(
            fbsr: FeedStoryRepository,
            events: List<FeedEventModel>
        ) = events.map { it.toStory(fbsr.configManager) }

        // The side effects run inside map, so they happen only when the service emits a response;
        // an error skips all of them.
        fun postStoryEvent(
            fbsr: FeedStoryRepository,
            post: FeedPreviewResource
        ): Observable<ApiResource<FeedEventResource>> {
            return fbsr.authenticatedService.postStory(post.prepareForApi())
                .subscribeOn(Schedulers.io())
                .map {
                    // Tracking, the social action, the review prompt and the local save run in
                    // this order, and the response is then passed on unchanged.
                    fbsr.trackEvent(StorySentEvent(post.eventId))
                    fbsr.saveSocialAction(SocialActionType.Story)
                    fbsr.maybeAskForReview()
                    fbsr.storeFeedEvent(it.data)
                    it
                }
        }

        // Identical to postStoryEvent except the service call names the existing eventId, so a
        // retry is tracked and saved like a first post.
        fun retryStory(
            fbsr: FeedStoryRepository,
            post: FeedPreviewResource
        ): Observable<ApiResource<FeedEventResource>> {
            return fbsr.authenticatedService.retryStory(post.eventId, post.prepareForApi())
                .subscribeOn(Schedulers.io())
                .map {
                    fbsr.trackEvent(StorySentEvent(post.eventId))
                    fbsr.saveSocialAction(SocialActionType.Story)
                    fbsr.maybeAskForReview()
                    fbsr.storeFeedEvent(it.data)
                    it
                }
        }

        // Writes one page of per-user story groups: the user rows, all their events flattened into
        // one list, and each group's optional latest story.
        private fun saveUserStoryPage(
            fbsr: FeedStoryRepository,
            nextPage: Pagination,
            storiesList: List<UserStoryResource>,
            reset: Boolean,
            query: FeedQuery
        ): Flowable<SyncResponse> {

            // Each Triple keeps a user's entity, events and latest story in step so the three
            // lists below share the same order.
            val personalStoriesSource = storiesList
                .map {
                    Triple(UserStoryEntity.fromResource(it), FeedEvent.fromResources(it.stories, false), it.latestStory)
                }

            val userStoryEntities = personalStoriesSource.map { it.first }
            val userStoryEvents = personalStoriesSource.flatMap { it.second }
            val latestStories = personalStoriesSource.map { it.third }

            fbsr.runInTransaction {
                // reset is also the updateOrderIndices flag, so order indices are recomputed only
                // for a first page.
                val (statesList, syncedEvents) = prepareValreLio(fbsr, reset, userStoryEvents, query)

                // The cursor is saved in the same transaction as the events, so an aborted write
                // leaves the old cursor in place.
                fbsr.savePagination(nextPage)

                fbsr.feedEventDao.updateOrInsert(syncedEvents)
                AppLogger.log("Saved feed ${syncedEvents.size} events: $query")

                // On reset the user rows and the state rows of both story queries are wiped, and
                // then this page's states are inserted, so only the first page's ordering
                // survives.
                if (reset) {
                    fbsr.userStoryDao.deleteUserStories()
                    fbsr.feedEventStateMetaDao.deleteForFeedQuery(query)
                    fbsr.feedEventStateMetaDao.deleteForFeedQuery(FeedQuery.storyFeedQuery(true))
                    fbsr.feedEventStateMetaDao.insert(statesList)
                    // Runs after the new state rows are inserted, so it sees this page's indices.
                    fbsr.feedEventDao.deleteWhereNotInOrderIndex()
                } else {
                    fbsr.feedEventStateMetaDao.insert(statesList)
                }

                fbsr.userStoryDao.updateOrInsert(userStoryEntities)
                // Latest stories are saved with saveFeedEvent one by one, after the user rows.
                latestStories.filterNotNull().forEach { latestStory ->
                    fbsr.saveFeedEvent(latestStory, false)
                }
            }

            // Called after the transaction returns, so it runs once the page has been written.
            fbsr.onValreLioSaved()

            return Flowable.just(SyncResponse.Success)
        }

        // The direction argument is not passed to the DAO; ordering comes from getStoryArchive
        // alone.
        fun loadStoryArchive(
            fbsr: FeedStoryRepository,
            userId: String,
            direction: StoryDirection
        ): Flowable<List<FeedEventModel>> {
            val query = FeedQuery.expiredStoryQuery(userId)

            return fbsr.feedEventDao.getStoryArchive(userId, query.identifier)
                .subscribeOn(Schedulers.io())
        }

        // A response whose result is null yields an empty list instead of an error.
        fun loadShortsDefaultRecipients(fbsr: FeedStoryRepository): Flowable<List<PickerItem>> =
            fbsr.authenticatedService.getShortsDefaultRecipients()
                .subscribeOn(Schedulers.io())
                .map { it.data.result?.toPickerItems() ?: emptyList() }
                .toFlowable(BackpressureStrategy.BUFFER)

        // All pages share the fixed key stories_id, which toPaginationState also uses for the
        // cursor it saves.
        fun syncUserStories(fbsr: FeedStoryRepository, reset: Boolean): Flowable<SyncResponse> {
            return Flowable.defer {
                // Marking the key dirty makes syncPaginated start again without a saved cursor.
                if (reset) fbsr.paginationDao.markTableDirty("stories_id")
                fbsr.syncPaginated(
                    "stories_id",
                    { pagination ->
                        fbsr.authenticatedService.getShorts(
                            beforeDate = pagination.pageToken
                        ).retryObservable(predicate = { it !is RetryBlockedException })
                    },
                    { pagination, it ->
                        AppLogger.log("Synced ${it.data.size} stories")

                        // The saved cursor is built from the response rather than the pagination
                        // passed in, so the page's own data decides where the next page starts.
                        val paginationState = it.toPaginationState(fbsr)
                        // A page fetched without a cursor counts as a reset even when reset was
                        // false, for example the first sync after the key was marked dirty.
                        val reset1 = pagination.pageToken == null

                        val query = FeedQuery.storyFeedQuery(false)
                        saveUserStoryPage(
                            fbsr,
                            paginationState,
                            it.data,
                            reset1,
                            query
                        )
                    }
                )
            }.subscribeOn(Schedulers.io())
        }

        // The next cursor is the createdAt of the first group's latest story, and it is null for
        // an empty page or a first group without a latest story.
        private fun ApiResource<List<UserStoryResource>>.toPaginationState(fbsr: FeedStoryRepository) =
            Pagination(
                id = "stories_id",
                hasMore = meta.hasMore,
                pageToken = data.firstOrNull()?.latestStory?.createdAt?.valueOrNull()
            )
    }
}
