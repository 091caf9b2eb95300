/*
 * Coordinates the feed: it calls the authenticated service for feed events, reactions, comments
 * and settings, writes the results through the DAOs, and gives the UI database streams of
 * FeedEventModel. Each paged sync goes through syncPaginated with three parts: a pagination key
 * for that feed, a lambda that fetches one page, and a lambda that saves it. For events, the save
 * step is saveValreLio, which writes events, their messages and per-query order indices in one
 * transaction. A FeedEventStateMetaEntity row ties an event id to a query identifier with an
 * orderIndex, which decides both which feeds show an event and where it appears. A forced refresh
 * first clears or deletes pagination so paging restarts from the top, and the archive, react and
 * delete calls can write locally before or after the network call, depending on their flags.
 */
package com.welleno.android.core.data.managers

import timber.log.Timber
import analytics.UserAction
import android.annotation.SuppressLint
import android.util.Base64
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.feed.FeedEvent
import com.welleno.android.core.data.model.entity.feed.FeedReaction
import com.welleno.android.core.data.model.entity.feed.PostTypeEntity
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.EnableResource
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter
import com.welleno.android.core.data.model.remote.feed.FeedEventMessageForwardResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.FeedFollowStatus
import com.welleno.android.core.data.model.remote.feed.FeedLinkClicked
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.remote.feed.FeedReadResource
import com.welleno.android.core.data.model.remote.feed.FeedResource
import com.welleno.android.core.data.model.remote.feed.FeedSeen
import com.welleno.android.core.data.model.remote.feed.FeedServiceCategoryResource
import com.welleno.android.core.data.model.remote.feed.LiveDataResource
import com.welleno.android.core.data.model.remote.feed.PostTypeResource
import com.welleno.android.core.data.model.remote.feed.ReactionResource
import com.welleno.android.core.data.model.remote.feed.ReactionUpdateResource
import com.welleno.android.core.data.model.remote.feed.ReportFeedEventResource
import com.welleno.android.core.data.model.remote.feed.Translation
import com.welleno.android.core.data.model.remote.feed.UpdateFeedEventResource
import com.welleno.android.core.data.model.remote.polling.PollingFeed
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.feed.Carousel
import com.welleno.android.core.data.model.ui.feed.FeedConfig
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.HasCarousel
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.work.jobs.feed.FeedAnalyticsJob
import analytics.events.FeedEventReactionEvent
import analytics.events.FeedEventSentEvent
import analytics.events.ValreLioCommentsOffEvent
import analytics.events.ValreLioCommentsOnEvent
import feed.audience.FeedEventStateMetaEntity
import feedmeta.PollingFeedEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zip
import io.reactivex.schedulers.Schedulers
import option.Maybe
import org.joda.time.DateTime
import app.pagination.Pagination
import app.util.RetryBlockedException
import app.util.errorLogger
import app.util.retryObservable
import app.social.SocialActionType
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import app.util.toIsoString
import app.work.WorkScheduler
import sync.SyncManager

/**
 * Mixes in the other managers so the default methods here can use their DAOs, service, context and
 * flags directly; implementers provide onFeedPosted.
 */
interface FeedEventManager : WorkScheduler, SyncManager, UserManager, AnalyticsManager, LinkManager, MessageManager, EventBusManager, TranslationManager,
    UnknownLinksManager, ActivityTracker, OrganisationManager {

    /** Runs after a feed post has been sent. */
    fun onFeedPosted()

    /** The latest comments shown under a feed card, read synchronously; none without a comments id. */
    private fun latestComments(commentsId: String?): List<ConversationItem> =
        commentsId?.let { messageDao.getTwoMessages(it) }.orEmpty()


    /**
     * With updateLocally set, the row is flagged archived before the request so the UI updates at
     * once. Single.defer delays that write until subscription, on the io scheduler, instead of
     * running it when the method is called. On success the returned event is upserted by
     * storeAndFlatten, then passed to saveFeedEvent with inFlight false, which also drops its
     * processor state.
     */
    fun archiveFeedEvent(eventId: String, updateLocally: Boolean = true): Single<ApiResource<FeedEventResource>> {
        return Single
            .defer {
                if (updateLocally) {
                    feedEventDao.setArchived(eventId, true)
                }
                authenticatedService.archiveFeedEvent(eventId)
            }
            .doOnSuccess { resource ->
                storeAndFlatten(resource)
                // storeAndFlatten upserts as soon as it is called, so the row already matches the
                // response here; saveFeedEvent then adds the event to the queries its flags call
                // for, such as the dismissed feed once isArchived is true.
                saveFeedEvent(resource.data, false)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Processor state marks an event that is still being sent. When a change is final (inFlight
     * false), the row is removed, and saveValreLio stops skipping that event on later syncs.
     */
    fun notifyFeedEventChanged(inFlight: Boolean, eventId: String) {
        if (!inFlight) {
            feedProcessorStateDao.delete(eventId)
        }
    }

    /**
     * The server delete comes first, and local rows are removed only after it succeeds, so a
     * failed request changes nothing locally. With deleteLocally false the result is always true
     * and no local row is touched.
     */
    fun deleteFeedEvent(eventId: String, deleteLocally: Boolean = true): Single<Boolean> {
        return authenticatedService
            .deleteFeedEvent(eventId)
            .flatMap {
                if (deleteLocally) {
                    deleteFeedEventLocally(eventId)
                } else {
                    Single.just(true)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Removes the processor state and every query membership of the event in one transaction. The
     * result is true when at least one membership row was deleted, so an event that belongs to no
     * feed yields false. The event row in feedEventDao is not deleted by this method.
     */
    fun deleteFeedEventLocally(eventId: String): Single<Boolean> {
        return Single.defer {
            // Declared outside the transaction lambda so the count survives it and can decide the
            // result.
            var deleted = 0
            runInTransaction {
                feedProcessorStateDao.delete(eventId)
                deleted = feedEventStateMetaDao.deleteForEventId(eventId)
            }
            Single.just(deleted > 0).subscribeOn(Schedulers.io())
        }
    }

    /**
     * After the server removes the scheduled post, local cleanup follows deleteFeedEventLocally,
     * so the result reports whether any query membership was removed.
     */
    fun deleteScheduledFeedEvent(eventId: String): Single<Boolean> {
        return authenticatedService
            .deleteScheduledFeedEvent(eventId)
            .flatMap {
                deleteFeedEventLocally(eventId)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The API field is commentsClosed, so the flag is inverted: enabled true sends commentsClosed
     * false. Analytics fire only after the server accepts the change. The accepted event is then
     * stored, and without take(1) the stream keeps emitting its stored model whenever the row
     * changes.
     */
    fun enableComments(eventId: String, enabled: Boolean): Observable<FeedEventModel> {
        val resource = UpdateFeedEventResource.commentsClosed(!enabled)
        return authenticatedService
            .updateFeedEvent(eventId, resource)
            .subscribeOn(Schedulers.io())
            .flatMap { accepted ->
                if (enabled) {
                    trackEvent(ValreLioCommentsOnEvent(eventId))
                } else {
                    trackEvent(ValreLioCommentsOffEvent(eventId))
                }

                // storeAndFlatten writes synchronously inside flatMap, on the io thread chosen
                // above, before the database stream is returned.
                storeAndFlatten(accepted).toObservable()
            }
    }

    /**
     * Unlike enableComments, take(1) ends the stream after the first stored model, so callers get
     * one update once the follow status is saved.
     */
    fun followFeedEvent(eventId: String, follow: Boolean): Observable<FeedEventModel> {
        val status = FeedFollowStatus.follow(follow)
        return authenticatedService
            .updateFeedFollowStatus(eventId, status)
            .subscribeOn(Schedulers.io())
            .flatMap { accepted ->
                storeAndFlatten(accepted).take(1L).toObservable()
            }
    }

    /**
     * All archived pages share one key whatever the query. The cursor is the createdAt of the
     * page's last event, and an empty page gives a null token.
     */
    private fun archivedPagination(resource: ApiResource<FeedResource>): Pagination {
        val hasMore = resource.meta.hasMore
        val last = resource.data.events.lastOrNull()
        return Pagination("feed_events_archived_id_", hasMore, pageToken = last?.createdAt?.value)
    }

    /**
     * DateTime.now() is captured once, when the stream is built, and passed to the DAO query. Each
     * emitted model is prepared and given its two latest comments, read synchronously on the
     * thread that delivers the emission.
     */
    fun getCurrentlyFeaturedValreLio(): Flowable<List<FeedEventModel>> {
        // Builds the same CurrentlyFeatured query that fetchFeaturedFlag and
        // injectFeaturedFeedEvent use, so all three agree on one identifier.
        val query = FeedQuery.featuredFeedQuery(context, featuredFilter = FeaturedFilter.CurrentlyFeatured)
        return feedEventDao
            .getCurrentlyFeaturedValreLio(query, DateTime.now())
            .distinctUntilChanged()
            .map { events ->
                events.map {
                    // events.map is used only for its side effects; the same list, with each model
                    // prepared in place, is what gets emitted.
                    it.prepareCard(gson)
                    it.latestComments = latestComments(it.commentsId)
                }
                events
            }
    }

    /**
     * The featured key includes the query identifier, so the CurrentlyFeatured and FeaturedOnly
     * queries keep separate cursors.
     */
    private fun featuredPagination(query: FeedQuery, resource: ApiResource<FeedResource>): Pagination {
        val hasMore = resource.meta.hasMore
        val last = resource.data.events.lastOrNull()
        return Pagination("feed_events_featured_id_${query.identifier}", hasMore, pageToken = last?.createdAt?.value)
    }

    /**
     * Watches the stored reactions for one message; nothing is fetched here, so
     * syncCommentReactions must run to fill them.
     */
    fun fetchMessageReactions(messageId: String): Flowable<List<FeedReaction>> {
        return reactionsDao.getReactions(messageId)
    }

    /**
     * Comment reactions page by the createdAt of the last reaction; an empty page gives a null
     * token.
     */
    private fun commentReactionsPagination(
        messageId: String,
        resource: ApiResource<List<ReactionResource.CommentReactionResource>>
    ): Pagination {
        return Pagination(
            Pagination.feedCommentsLikesKey(messageId),
            resource.meta.hasMore,
            pageToken = resource.data.lastOrNull()?.createdAt
        )
    }

    /**
     * Emits on every change to the startup row. A missing feedConfig JSON becomes a default
     * FeedConfig, so subscribers always receive a config.
     */
    fun getFeedConfig(): Flowable<FeedConfig> {
        return startupDao
            .startup()
            .map {
                // Kotson's reified fromJson parses the stored JSON string into FeedConfig through
                // the shared gson instance.
                it.feedConfig?.let { json -> gson.fromJson<FeedConfig>(json) } ?: FeedConfig()
            }
    }

    /**
     * The source is chosen at subscription. A stored event is watched in the database, with
     * identical emissions dropped. Otherwise it is fetched from the server, which stores it and
     * then also streams the stored row. In both cases each model is run through prepareCard before
     * it is emitted.
     */
    fun getFeedEvent(eventId: String): Flowable<FeedEventModel> {
        return Flowable
            .defer {
                // Presence is checked in feedEventStateMetaDao, the table of query memberships,
                // not in feedEventDao.
                if (feedEventStateMetaDao.hasEvent(eventId)) {
                    feedEventDao.getFeedEvent(eventId).distinctUntilChanged()
                } else {
                    fetchFeedEventModel(eventId)
                }
            }
            .flatMap { model ->
                model.prepareCard(gson)
                Flowable.just(model)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A null type returns the reactions saved with allPage true by saveFeedEventReactions.
     * Otherwise the type's string form selects that type's stored reactions.
     */
    fun getFeedEventReactions(eventId: String, reactionType: ReactionType?): Flowable<List<FeedReaction>> {
        return if (reactionType == null) {
            reactionsDao.getAllPageReactions(eventId)
        } else {
            reactionsDao.getReactions(eventId, reactionType.toString())
        }
    }

    /**
     * The DAO query is picked from the query's flags in a fixed order, so a query that is both
     * isAll and isFeatured reads the all feed. loadFeedPage checks the same flags in the same
     * order when fetching, so fetched pages land where this method reads them.
     */
    fun getValreLio(feedQuery: FeedQuery): Flowable<List<FeedEventModel>> {
        Timber.Forest.d("Getting feed events: $feedQuery")
        val events = when {
            feedQuery.isAll -> feedEventDao.getAllValreLio(feedQuery)
            feedQuery.isDismissed -> feedEventDao.getArchivedValreLio(feedQuery)
            feedQuery.isFeatured -> feedEventDao.getFeaturedValreLio(feedQuery)
            // The scheduled feed is recognised by the literal SCHEDULED in postTypeIds, not by a
            // flag.
            feedQuery.postTypeIds == "SCHEDULED" -> feedEventDao.getScheduledValreLio(feedQuery)
            feedQuery.isTrending -> feedEventDao.getTrendingValreLio(feedQuery)
            else -> feedEventDao.getValreLio(feedQuery)
        }
        return events
            .distinctUntilChanged()
            .map { valreLio ->
                valreLio.map {
                    it.prepareCard(gson)
                    it.latestComments = latestComments(it.commentsId)
                }
                valreLio
            }
    }

    // The cursor comes from the last event that was not injected into the feed
    private fun feedPagination(query: FeedQuery, resource: ApiResource<FeedResource>): Pagination {
        // Injected events are skipped because their createdAt need not follow the page's order.
        // Example: a page of A, B and an injected F uses B's createdAt as the token and B's
        // importance, which syncFeed sends with the next request.
        val last = resource.data.events.lastOrNull { it.isInjected.value == false }
        return Pagination(
            Pagination.valreLioKey(query),
            resource.meta.hasMore,
            pageToken = last?.createdAt?.value,
            important = last?.isImportant()
        )
    }

    /**
     * Numbers new memberships consecutively, starting from the query's next free index, or 0 when
     * the query has none. Example: next index 40 and three events give 40, 41 and 42. When forced,
     * which saveValreLio sets for a first page, the DAO variant that ignores confirmed rows is
     * used. The fourth argument is true for the unfiltered all feed or when the query persists its
     * filter.
     */
    fun computeOrderIndices(forced: Boolean, feedQuery: FeedQuery, resource: List<FeedEvent>): List<FeedEventStateMetaEntity> {
        val startIndex = if (forced) {
            feedEventStateMetaDao.getNextOrderIndexBlockingIgnoringConfirmed(feedQuery) ?: 0
        } else {
            feedEventStateMetaDao.getNextOrderIndexBlocking(feedQuery) ?: 0
        }
        return resource.mapIndexed { index, feedEvent ->
            FeedEventStateMetaEntity(
                index + startIndex,
                feedEvent.eventId,
                feedQuery.identifier,
                feedQuery.isAllAndHasNoFilter || feedQuery.persistFilter
            )
        }
    }

    fun postFeedEventPreview(url: String): Observable<ApiResource<FeedPreviewLink>> {
        val fullUrl = if (!url.startsWith("http")) "http://$url" else url
        val encodedUrl = Base64.encodeToString(fullUrl.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        return authenticatedService
            .getFeedLinkPreview(encodedUrl)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The key includes the reaction type, so each type and the all-reactions view (null type) page
     * separately.
     */
    private fun reactionsPagination(
        eventId: String,
        reactionType: ReactionType?,
        resource: ApiResource<List<ReactionResource.FeedEventReactionResource>>
    ): Pagination {
        return Pagination(
            Pagination.valreLioReactionsKey(eventId, reactionType),
            resource.meta.hasMore,
            pageToken = resource.data.lastOrNull()?.createdAt
        )
    }

    /**
     * PostType.from maps the whole stored list at once, and distinctUntilChanged avoids remapping
     * an identical emission.
     */
    fun getPostTypes(): Flowable<List<PostType>> {
        return postTypeDao
            .getPostTypes()
            .distinctUntilChanged()
            .map { PostType.from(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * An edit goes to updateFeedEvent with the event's id; anything else is posted as new. Both
     * send the prepareForApi form. Unlike postFeedEvent, nothing is stored or tracked; the
     * response is only mapped to a model.
     */
    fun submitFeedEvent(event: FeedPreviewResource): Observable<FeedEventModel> {
        val request = if (event.isEdit) {
            authenticatedService.updateFeedEvent(event.eventId, event.prepareForApi())
        } else {
            authenticatedService.postFeedEvent(event.prepareForApi())
        }
        return request
            .subscribeOn(Schedulers.io())
            .map { FeedEventModel.from(it.data, gson) }
    }

    /**
     * The reported post is loaded from the server once and combined with the stored translations
     * for the report id and with the organisation stream. Nothing is emitted until all three have
     * emitted, and later translation or organisation changes re-emit using the same server
     * response. Only the first event is used, so an empty list fails the stream.
     */
    fun getReportedFeedEvent(reportId: String): Flowable<FeedEventModel> {
        return Flowable
            .combineLatest(
                authenticatedService.getReportedValreLio(reportId).toFlowable(BackpressureStrategy.BUFFER),
                feedTranslationMetaDao.getFeedTranslations(reportId),
                observeOrganisation()
            ) { eventResponse, translations, organisation ->
                Triple(eventResponse, translations, organisation)
            }
            .map { (eventResponse, translations, organisation) ->
                val model = FeedEventModel.from(eventResponse.data.events, gson).first()
                // Always moderatable, since this model is only reached through a report.
                model.canModerate = true
                model.organisationPermissions = organisation.permissions
                // Translations are keyed by hash in arrival order, and a repeated hash keeps the
                // later entry.
                model.translations = translations
                    .map { it.hash to Translation(it.hash, it.text, it.language, it.direction) }
                    .toMap(LinkedHashMap())
                model
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Scheduled feeds page by number: the next request asks for meta.page + 1, so after page 2 it
     * asks for page 3.
     */
    private fun scheduledPagination(query: FeedQuery, resource: ApiResource<List<FeedEventResource>>): Pagination {
        return Pagination.createPaginationForPage(Pagination.valreLioKey(query), resource.meta.hasMore, resource.meta.page + 1)
    }

    /**
     * Always fetched from the server, retried through retryObservable, then stored and streamed
     * from the database by storeAndFlatten.
     */
    fun getStory(storyId: String): Flowable<FeedEventModel> {
        return Flowable
            .defer {
                authenticatedService
                    .getStory(storyId)
                    .retryObservable()
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .flatMap { storeAndFlatten(it) }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Keeps the key of the pagination just used and moves to the next page number.
     */
    private fun trendingPagination(resource: ApiResource<List<FeedEventResource>>, pagination: Pagination): Pagination {
        return Pagination.createPaginationForPage(pagination.id, resource.meta.hasMore, resource.meta.page + 1)
    }

    /**
     * The carousel is hidden at once when there is no filter, when the filter gives no identifier,
     * or when the feed config flag is off. Otherwise it is shown while the DAO reports stored
     * posts for the filter's query.
     */
    fun hasCarouselPosts(carousel: Carousel): Flowable<HasCarousel> {
        val query = carousel.filter?.let {
            FeedQuery.from(context, it)
        }
        val identifier = query?.identifier
        return if (identifier != null && isFeedConfigEnabled) {
            feedEventDao.hasPosts(identifier).map { hasPosts ->
                if (hasPosts) HasCarousel.True(carousel) else HasCarousel.False
            }
        } else {
            Flowable.just(HasCarousel.False)
        }
    }

    /**
     * Uses the same CurrentlyFeatured identifier as getCurrentlyFeaturedValreLio, with the time
     * taken once when this method is called.
     */
    fun fetchFeaturedFlag(): Flowable<Boolean> {
        return if (isFeaturedPostCarouselEnabled) {
            val featuredIdentifier = FeedQuery.featuredFeedQuery(context, featuredFilter = FeaturedFilter.CurrentlyFeatured).identifier
            feedEventDao.hasCurrentlyFeaturedPosts(featuredIdentifier, DateTime.now())
        } else {
            Flowable.just(false)
        }
    }

    /**
     * Only the unfiltered all feed offers scheduled posts; any other query gets a single false.
     */
    fun hasScheduledFeedPosts(feedQuery: FeedQuery): Flowable<Boolean> {
        return when {
            feedQuery.isAllAndHasNoFilter -> {
                val scheduledFeedQuery = FeedQuery.scheduledFeedQuery(context).identifier
                feedEventDao.hasScheduledPosts(scheduledFeedQuery)
            }
            else -> Flowable.just(false)
        }
    }

    /**
     * Works like hasScheduledFeedPosts, but checks the trending query's stored posts.
     */
    fun hasTrendingPosts(feedQuery: FeedQuery): Flowable<Boolean> {
        return when {
            feedQuery.isAllAndHasNoFilter -> {
                val identifier = FeedQuery.trendingFeedQuery(context).identifier
                feedEventDao.hasPosts(identifier)
            }
            else -> Flowable.just(false)
        }
    }

    /**
     * insertIntoFeed runs in a transaction so its shift and its insert are applied together.
     * Nothing happens while the featured carousel is off.
     */
    fun injectFeaturedFeedEvent(eventId: String) {
        if (isFeaturedPostCarouselEnabled) {
            runInTransaction {
                insertIntoFeed(eventId, FeedQuery.featuredFeedQuery(context, featuredFilter = FeaturedFilter.CurrentlyFeatured))
            }
        }
    }

    /**
     * Saves with inFlight true, so any processor state stays in place and saveValreLio skips this
     * event until a final save clears it.
     */
    fun storeFeedEvent(event: FeedEventResource) {
        saveFeedEvent(event, true)
    }

    // Places the event at the position matching its creation time
    private fun insertIntoFeed(eventId: String, query: FeedQuery) {
        // Does nothing when the event already belongs to the query. Otherwise the DAO finds the
        // index for the event's createdAt, or for the current time when the event or its time is
        // missing. shiftOrderIndicesFor then moves the query's rows from that index on to make
        // room, and the insert takes the freed index.
        if (!feedEventStateMetaDao.hasEvent(eventId, query)) {
            val feedEventBlocking = feedEventDao.getFeedEventBlocking(eventId)
            val orderIndex = feedEventStateMetaDao.orderIndex(
                query.identifier,
                DateTimeConverter.dateToTimestamp(feedEventBlocking?.createdAt)
                    ?: DateTimeConverter.dateToTimestamp(DateTime.now())
            )
            Timber.Forest.d("position should be $orderIndex for ${query.identifier}")
            feedEventStateMetaDao.shiftOrderIndicesFor(query.identifier, orderIndex)
            feedEventStateMetaDao.insert(FeedEventStateMetaEntity(orderIndex, eventId, query.identifier, query.persistFilter))
        }
    }

    /**
     * Clears the archived pagination in a transaction; fetchArchivedFeed calls this before a
     * forced reload.
     */
    fun clearArchivedFeed() {
        runInTransaction {
            invalidatePagination("feed_events_archived_id_")
        }
    }

    /**
     * Clears by the bare featured prefix; fetchFeaturedFeed calls this before a forced reload.
     */
    fun clearFeaturedFeed() {
        runInTransaction {
            invalidatePagination("feed_events_featured_id_")
        }
    }

    fun markCommentsClean(commentsId: String) {
        feedEventDao.markCommentsClean(commentsId)
    }

    /**
     * In one transaction, clears every feed pagination prefix and marks comments, events, post
     * types and reactions dirty. This makes the deleteDirty steps in savePostTypes,
     * saveCommentReactions and saveFeedEventReactions able to drop rows that the next sync does
     * not write again.
     */
    fun markFeedDirty() {
        runInTransaction {
            invalidatePagination("feed_events_id_")
            invalidatePagination("feed_events_archived_id_")
            invalidatePagination("feed_events_acknowledgements_")
            invalidatePagination("feed_events_reactions_")
            invalidatePagination("feed_events_scheduled_id_")
            invalidatePagination("feed_events_trending_id_")
            invalidatePagination("feed_events_featured_id_")
            feedEventDao.markCommentsDirty()
            feedEventDao.markDirty()
            postTypeDao.markDirty()
            reactionsDao.markDirty()
        }
    }

    /**
     * Deletes, rather than clears, the pagination stored under the query's key. syncFeed and
     * fetchScheduledFeed call it before a forced reload.
     */
    fun resetFeedQuery(feedQuery: FeedQuery) {
        runInTransaction {
            deletePagination(Pagination.valreLioKey(feedQuery))
        }
    }

    /**
     * Sends the current time, converted to a timestamp, as the read mark.
     */
    fun markAllFeedRead(): Single<ApiResource<Any>> {
        return authenticatedService
            .markFeedRead(FeedReadResource(DateTimeConverter.dateToTimestamp(DateTime.now())))
            .subscribeOn(Schedulers.io())
    }

    fun clearTrendingFeed() {
        runInTransaction {
            invalidatePagination("feed_events_trending_id_")
        }
    }

    /**
     * Reads the stored polling feed once in the background, applies the patch item and writes the
     * result back. Errors are only logged.
     */
    fun patchFeed(feed: PollingFeed.PollingFeedItemResource) {
        Flowable
            .defer { feedDao.getFeed() }
            .subscribeOn(Schedulers.io())
            .firstElement()
            .subscribe({ pollingFeed ->
                feedDao.insert(pollingFeed.patch(feed))
            }, {
                Timber.Forest.e(it, "Error patching feed item")
            })
    }

    /**
     * Only events already stored are patched; a missing row leaves the table as it was. The stored
     * entity is merged with the resource, its processor state is dropped and it is written back. A
     * post that is featured and has a feature schedule is also placed into the CurrentlyFeatured
     * query at its time position. fromCallable emits once, so the stream completes after that
     * single pass.
     */
    @SuppressLint("CheckResult")
    fun patchFeedEvent(feedEvent: FeedEventResource) {
        Flowable
            .fromCallable {
                val feedEventBlocking = feedEventDao.getFeedEventBlocking(feedEvent.eventId)
                if (feedEventBlocking != null) {
                    val updated = feedEventBlocking.applyResource(feedEvent)
                    notifyFeedEventChanged(false, feedEvent.eventId)
                    feedEventDao.updateOrInsert(updated)
                    if (updated.featureSchedule != null && updated.isFeatured == true) {
                        injectFeaturedFeedEvent(feedEvent.eventId)
                    }
                    Timber.Forest.d("entity did update feed event")
                }
            }
            .subscribeOn(Schedulers.io())
            .take(1L)
            .subscribe({
                Timber.Forest.d("Successfully patched event")
            }, {
                Timber.Forest.e(it, "Error patching feed event")
            }, {
                Timber.Forest.i("Patch feed event complete.")
            })
    }

    // Leaves out events whose delivery is scheduled for later
    fun getPendingValreLio2(): Single<List<FeedEvent>> {
        return feedEventDao
            .getPendingValreLio()
            .firstOrError()
            .map { events ->
                events.mapNotNull { feedEvent ->
                    val sendAt = DateTimeConverter.fromTimestamp(feedEvent.deliverySchedule?.sendAt)
                    // Example: a sendAt one hour ahead drops the event, while a sendAt a minute
                    // ago or no schedule keeps it.
                    if (sendAt != null && sendAt.isAfterNow) null else feedEvent
                }
            }
    }

    /**
     * Once the server accepts the post, analytics, the social action and onFeedPosted always run.
     * The event is stored locally only when it has groups, or, with no groups, when the current
     * user is among its userIds. Example: no groups and userIds holding only someone else returns
     * without storing, while any group id stores it. The stored copy is marked in flight through
     * storeFeedEvent.
     */
    fun postFeedEvent(feedEvent: FeedPreviewResource): Observable<ApiResource<FeedEventResource>> {
        return authenticatedService
            .postFeedEvent(feedEvent.prepareForApi())
            .subscribeOn(Schedulers.io())
            .map { accepted ->
                trackEvent(FeedEventSentEvent(feedEvent.eventId))
                saveSocialAction(SocialActionType.FeedPost)
                onFeedPosted()
                val groupIds = feedEvent.groupIds
                if (groupIds.isNullOrEmpty()) {
                    val userIds = feedEvent.userIds
                    // Without groups or the current user as a recipient, the post would not appear
                    // in this user's feed, so storing is skipped.
                    if (userIds == null || !userIds.contains(currentUserId)) {
                        return@map accepted
                    }
                }
                storeFeedEvent(accepted.data)
                accepted
            }
    }

    /**
     * Sends the draft as an update under its event id; nothing is stored and nothing is tracked.
     */
    fun previewFeedEvent(feedEvent: FeedPreviewResource): Observable<ApiResource<FeedEventResource>> {
        return authenticatedService.updateFeedEvent(feedEvent.eventId, feedEvent.prepareForApi())
    }

    /**
     * With updateLocally set, the reaction is written first so the UI shows it at once, and a null
     * type clears it. The request wraps the type, null included, in Maybe.Some. Analytics run on
     * every success, but a social action is saved only when a reaction was set.
     */
    fun reactToFeedEvent(eventId: String, reactionType: ReactionType?, updateLocally: Boolean): Single<ApiResource<FeedEventResource>> {
        return Single
            .defer {
                if (updateLocally) {
                    feedEventDao.setReacted(eventId, reactionType)
                }
                authenticatedService.putFeedEventReaction(
                    eventId,
                    ReactionUpdateResource(Maybe.Some(reactionType?.toString()) as Maybe<String>)
                )
            }
            .doOnSuccess { resource ->
                trackEvent(FeedEventReactionEvent(eventId, reactionType?.toString()))
                if (reactionType != null) {
                    saveSocialAction(SocialActionType.PostReaction)
                }
                storeAndFlatten(resource)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Puts the event at the top of a query it is not in yet: incrementOrderIndex is called for the
     * query first to free index 0, then the event is inserted at 0. Example: indices 0, 1 and 2
     * become 1, 2 and 3, and the new event takes 0.
     */
    fun addFeedEventQuery(eventId: String, feedQuery: FeedQuery) {
        if (!feedEventStateMetaDao.hasEvent(eventId, feedQuery)) {
            feedEventStateMetaDao.incrementOrderIndex(feedQuery.identifier)
            feedEventStateMetaDao.insert(FeedEventStateMetaEntity(0, eventId, feedQuery.identifier, feedQuery.persistFilter))
        }
    }

    /**
     * Records the click under the event id with the current time in ISO form.
     */
    fun recordLinkClicked(eventId: String): Observable<ApiResource<Any>> {
        return authenticatedService
            .postEventClicked(eventId, FeedLinkClicked(eventId, DateTime.now().toIsoString()))
            .subscribeOn(Schedulers.io())
    }

    /**
     * When persist is set and the request fails, the seen events are queued as a FeedAnalyticsJob;
     * doOnError still passes the error on to the subscriber.
     */
    fun recordPostAnalytics(events: List<FeedSeen>, persist: Boolean = true): Observable<ApiResource<Any>> {
        return authenticatedService
            .putFeed(FeedReadResource(events = events))
            .subscribeOn(Schedulers.io())
            .doOnError {
                if (persist) {
                    scheduleJob(FeedAnalyticsJob(events))
                }
            }
    }

    /**
     * Forced first page of the archived feed; the query only supplies the filter and creator and
     * decides the ordering that is rewritten.
     */
    fun archivedSyncFeed(feedQuery: FeedQuery): Flowable<SyncResponse> {
        return fetchArchivedFeed(true, feedQuery)
    }

    fun refreshFeaturedFeed(feedQuery: FeedQuery): Flowable<SyncResponse> {
        return fetchFeaturedFeed(true, feedQuery)
    }

    fun syncFeedForQuery(feedQuery: FeedQuery): Flowable<SyncResponse> {
        return syncFeed(true, feedQuery)
    }

    /**
     * Without a query, the default scheduled query from the context is used.
     */
    fun refreshScheduledFeed(query: FeedQuery? = null): Flowable<SyncResponse> {
        return fetchScheduledFeed(true, query ?: FeedQuery.scheduledFeedQuery(context))
    }

    /**
     * One page of the query's feed, from the endpoint that serves that feed, chosen as getValreLio
     * chooses the stored rows; firstPage starts again from the top.
     */
    fun loadFeedPage(firstPage: Boolean, feedQuery: FeedQuery): Flowable<SyncResponse> = when {
        feedQuery.isAll -> syncFeed(firstPage, feedQuery)
        feedQuery.isDismissed -> fetchArchivedFeed(firstPage, feedQuery)
        feedQuery.isFeatured -> fetchFeaturedFeed(firstPage, feedQuery)
        feedQuery.postTypeIds == "SCHEDULED" -> fetchScheduledFeed(firstPage, feedQuery)
        feedQuery.isTrending -> fetchTrendingFeed(firstPage, feedQuery)
        else -> syncFeed(firstPage, feedQuery)
    }

    fun refreshTrendingFeed(feedQuery: FeedQuery): Flowable<SyncResponse> {
        return fetchTrendingFeed(true, feedQuery)
    }

    fun remindFeedEventAudience(eventId: String): Single<ApiResource<Any>> {
        return authenticatedService.remindFeedEventAudience(eventId)
    }

    /**
     * Reads the stored model once; firstOrError fails when the stream completes with nothing. A
     * model without a card body fails with Bad card state before any request. Otherwise the card
     * body and its live data go with the report.
     */
    fun reportFeedEvent(eventId: String): Single<ApiResource<Any>> {
        return feedEventDao
            .getFeedEvent(eventId)
            .firstOrError()
            .flatMap { model ->
                if (model._cardBody == null) {
                    return@flatMap Single.error<ApiResource<Any>>(Throwable("Bad card state"))
                }
                authenticatedService.reportFeedEvent(
                    model.eventId,
                    ReportFeedEventResource(model.eventId, model._cardBody ?: "", LiveDataResource.from(model.liveData))
                )
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Resends a post under its existing id. Unlike postFeedEvent, the accepted event is always
     * stored as in flight, with no audience check and no sent event tracked.
     */
    fun retryFeedEvent(feedEvent: FeedPreviewResource): Observable<ApiResource<FeedEventResource>> {
        return authenticatedService
            .retryFeedEvent(feedEvent.eventId, feedEvent.prepareForApi())
            .subscribeOn(Schedulers.io())
            .map { accepted ->
                saveSocialAction(SocialActionType.FeedPost)
                onFeedPosted()
                storeFeedEvent(accepted.data)
                accepted
            }
    }

    /**
     * Saves the pagination and the page's reactions, then removes rows still marked dirty, all in
     * one transaction. The step reports Success once the writes return.
     */
    private fun saveCommentReactions(
        pagination: Pagination,
        resource: ApiResource<List<ReactionResource.CommentReactionResource>>,
        messageId: String
    ): Flowable<SyncResponse> {
        val reactions = FeedReaction.fromResources(resource.data, false)
        runInTransaction {
            savePagination(pagination)
            reactionsDao.insert(reactions)
            reactionsDao.deleteDirty()
        }
        return Flowable.just(SyncResponse.Success)
    }

    // Stores the event and emits it back from the database, ready for display
    private fun storeAndFlatten(resource: ApiResource<FeedEventResource>): Flowable<FeedEventModel> {
        // The upsert runs when this method is called, not on subscription; only the read back is
        // lazy. Each database emission is prepared before it is passed on, and identical emissions
        // are dropped.
        val feedEvent = FeedEvent.fromResource(resource.data, false)
        feedEventDao.updateOrInsert(feedEvent)
        return feedEventDao
            .getFeedEvent(resource.data.eventId)
            .distinctUntilChanged()
            .flatMap { model ->
                model.prepareCard(gson)
                Flowable.just(model)
            }
    }

    /**
     * allPage marks reactions fetched without a type filter, which getFeedEventReactions later
     * reads for a null type.
     */
    private fun saveFeedEventReactions(
        pagination: Pagination,
        resource: ApiResource<List<ReactionResource.FeedEventReactionResource>>,
        allPage: Boolean
    ): Flowable<SyncResponse> {
        val reactions = FeedReaction.fromResources(resource.data, allPage)
        runInTransaction {
            savePagination(pagination)
            reactionsDao.insert(reactions)
            reactionsDao.deleteDirty()
        }
        return Flowable.just(SyncResponse.Success)
    }

    /**
     * Converts the page to events and their messages, then in one transaction drops in-flight
     * events, rewrites the query's memberships and stores everything. A first page replaces the
     * query's whole ordering, while a later page appends after it. lastRead is stored only when
     * given. After the transaction, unknown comment senders and unknown group links are synced in
     * the background.
     */
    private fun saveValreLio(
        pagination: Pagination,
        events: List<FeedEventResource>,
        lastRead: String? = null,
        query: FeedQuery,
        firstPage: Boolean
    ): Flowable<SyncResponse> {
        Timber.Forest.d("Saving ${events.size} feed events: $query")
        // A var because the transaction below replaces it with the list minus in-flight events.
        var valreLio = FeedEvent.fromResources(events, false)
        val messages = events.flatMap { Message.from(it) }
        runInTransaction {
            // Events still being sent are kept as they are
            val inFlight = feedProcessorStateDao.eventIdsInFlightBlocking()
            // An event with processor state keeps its stored copy, so a server copy cannot
            // overwrite a send in progress; a null result counts as none.
            valreLio = valreLio.filter { feedEvent ->
                val inFlightIds = inFlight?.map { it.eventId } ?: emptyList()
                !inFlightIds.contains(feedEvent.eventId)
            }
            // Existing memberships of this page's non-injected events in this query are removed so
            // they can be inserted again at their new indices; injected events keep their place.
            feedEventStateMetaDao.deleteForEventIdsWithFeedQuery(
                valreLio.filter { it.isInjected == false }.map { it.eventId },
                query
            )
            // Computed inside the transaction, so the next free index read by the DAO is the one
            // the inserts below build on.
            val stateMeta = computeOrderIndices(firstPage, query, valreLio)
            savePagination(pagination)
            if (lastRead != null) {
                feedDao.insert(PollingFeedEntity(lastRead = lastRead))
            }
            messageDao.updateOrInsert(messages)
            feedEventDao.updateOrInsert(valreLio)
            // A first page clears the query's memberships and inserts the new order, then
            // deleteWhereNotInOrderIndex runs. For the unfiltered all feed, deleteFilteredFeed is
            // called as well.
            if (firstPage) {
                feedEventStateMetaDao.deleteForFeedQuery(query)
                feedEventStateMetaDao.insert(stateMeta)
                feedEventDao.deleteWhereNotInOrderIndex()
                if (query.isAllAndHasNoFilter) {
                    feedEventStateMetaDao.deleteFilteredFeed()
                }
            } else {
                feedEventStateMetaDao.insert(stateMeta)
            }
            val lastOrderIndex = stateMeta.lastOrNull()?.orderIndex
            // Only a query whose postTypeIds is DISMISSED gets the dismissed loading placeholder
            // id.
            val dismissed = query.postTypeIds == "DISMISSED"
            // A placeholder entry after the last event marks that more can be loaded
            if (pagination.hasMore && lastOrderIndex != null) {
                // The placeholder's membership is deleted and added again one past the last index,
                // so it sits at the bottom. Example: a last event at 59 puts it at 60. When there
                // is nothing more, or the page was empty, any placeholder for the query is removed
                // instead.
                feedEventDao.insert(FeedEvent.createLoadingMore(dismissed, query))
                feedEventStateMetaDao.deleteForEventId(FeedEvent.loadingMoreId(dismissed, query))
                feedEventStateMetaDao.insert(
                    FeedEventStateMetaEntity(
                        lastOrderIndex + 1,
                        FeedEvent.loadingMoreId(dismissed, query),
                        query.identifier,
                        query.persistFilter
                    )
                )
            } else {
                feedEventStateMetaDao.deleteForEventId(FeedEvent.loadingMoreId(dismissed, query))
            }
            Timber.Forest.d("Saved feed ${valreLio.size} events: $query")
        }
        // Runs after the transaction so the senders query sees the messages just written.
        silentRun { syncUnknownLinksInBackground(messageDao.unknownCommentSenders()) }
        onValreLioSaved()
        return Flowable.just(SyncResponse.Success)
    }

    /**
     * Upserts the event, then adds it to each feed its flags call for. A story joins both story
     * queries. A post scheduled for the future joins only the scheduled query for its alias and
     * creator. Any other post with a post type joins its type feed, the dismissed feed if
     * archived, the all feed with the config's exclude filters if not archived, both featured
     * feeds if featured, and a persisted all feed and type feed for each recipient. Last,
     * processor state is cleared unless inFlight.
     */
    fun saveFeedEvent(feedEvent: FeedEventResource, inFlight: Boolean) {
        feedEventDao.updateOrInsert(FeedEvent.fromResource(feedEvent, inFlight))
        val isArchived = feedEvent.isArchived.value == true
        val hasPostType = feedEvent.postType.value != null
        val isDismissed = feedEvent.isArchived.value == true
        val isFeatured = feedEvent.isFeatured.value == true
        val schedule = feedEvent.deliverySchedule.value
        val isScheduled = schedule != null && schedule.isScheduledInFuture
        val isStory = feedEvent.isStory.value == true
        val postType = feedEvent.postType.value
        if (isStory) {
            addFeedEventQuery(feedEvent.eventId, FeedQuery.storyFeedQuery(false))
            addFeedEventQuery(feedEvent.eventId, FeedQuery.storyFeedQuery(true))
        } else if (isScheduled) {
            addFeedEventQuery(
                feedEvent.eventId,
                FeedQuery.scheduledFeedQuery(context, feedEvent.aliasId.value, feedEvent.creatorId.value)
            )
        } else if (postType != null) {
            if (hasPostType) {
                addFeedEventQuery(feedEvent.eventId, FeedQuery(listOf(PostType.from(postType))))
            }
            if (isDismissed) {
                addFeedEventQuery(feedEvent.eventId, FeedQuery(listOf(PostType.dismissedType(context))))
            }
            if (!isArchived) {
                // Blocks the calling thread until the startup config emits once.
                val exclude = getFeedConfig().blockingFirst()?.latestConfig?.exclude
                addFeedEventQuery(
                    feedEvent.eventId,
                    FeedQuery(listOf(PostType.everythingType(context)), excludeFilters = exclude)
                )
            }
            if (isFeatured) {
                addFeedEventQuery(
                    feedEvent.eventId,
                    FeedQuery.featuredFeedQuery(context, featuredFilter = FeaturedFilter.CurrentlyFeatured)
                )
                addFeedEventQuery(
                    feedEvent.eventId,
                    FeedQuery.featuredFeedQuery(context, featuredFilter = FeaturedFilter.FeaturedOnly)
                )
            }
            val recipients = feedEvent.recipients.value
            // Each recipient adds two memberships with persistFilter true; an empty or missing
            // list adds none.
            if (recipients != null && recipients.isNotEmpty()) {
                for (recipient in recipients) {
                    addFeedEventQuery(
                        feedEvent.eventId,
                        FeedQuery(listOf(PostType.everythingType(context)), recipient, persistFilter = true)
                    )
                    addFeedEventQuery(
                        feedEvent.eventId,
                        FeedQuery(listOf(PostType.from(postType)), recipient, persistFilter = true)
                    )
                }
            }
        }
        notifyFeedEventChanged(inFlight, feedEvent.eventId)
    }

    /**
     * Dirty post types are removed first and the fresh list is inserted, in one transaction. A
     * type still on the server is deleted and inserted again, while one the server dropped stays
     * deleted.
     */
    fun savePostTypes(postTypes: List<PostTypeResource>) {
        runInTransaction {
            postTypeDao.deleteDirty()
            postTypeDao.insert(PostTypeEntity.fromResources(postTypes))
        }
    }

    fun shareMessageToFeed(feedEvent: FeedEventMessageForwardResource): Observable<ApiResource<Any>> {
        return authenticatedService
            .shareMessageToFeed(feedEvent)
            .subscribeOn(Schedulers.io())
    }

    /** Whether recipients have been chosen for a feed post before. */
    fun hasRecipients(): Observable<Boolean> = Observable.fromCallable { recentFeedRecipients.isNotEmpty() }

    /**
     * Warns only when recipients were never chosen and no default audience is set; the check runs
     * on the io scheduler.
     */
    fun showRecipientsWarning(): Observable<Boolean> {
        return hasRecipients()
            .map { hasRecipients ->
                // With a default feed audience a post can go out without chosen recipients.
                !hasRecipients && !isDefaultFeedAudienceEnabled
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes the current config once and force-syncs the first page of every carousel that has a
     * filter. The syncs are zipped, so one Success is logged after each of them has emitted.
     * Without carousels it only logs. Errors are logged here and never reach the caller.
     */
    @SuppressLint("CheckResult")
    fun onFeedSynced() {
        getFeedConfig()
            .take(1L)
            .flatMap { config ->
                val carouselSyncs = config.carousels?.mapNotNull { carousel ->
                    val query = carousel.filter?.let { FeedQuery.from(context, it) }
                    query?.let { syncFeed(true, it) }
                }
                carouselSyncs?.zip { SyncResponse.Success } ?: Flowable.just(SyncResponse.Success)
            }
            .subscribeBy(onError = {
                Timber.Forest.e(it, "error syncing")
            }, onNext = {
                Timber.Forest.d("Synced")
            })
    }

    /**
     * Collects the group ids of stored events that need link data and hands them to a background
     * sync.
     */
    fun onValreLioSaved() {
        val links = feedEventDao.unknownLinks().map { UnknownLinks(it.groupIds) }
        syncUnknownLinksInBackground(links)
    }

    /**
     * Deletes on the server and then locally, in the background; errors go to errorLogger.
     */
    @SuppressLint("CheckResult")
    fun silentlyDeleteFeedEvent(eventId: String) {
        deleteFeedEvent(eventId)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = errorLogger(), onSuccess = {
                Timber.Forest.d("Silently deleted feed event")
            })
    }

    /** Marks the whole feed read on the server now, in the background. */
    fun clearUnread() {
        markAllFeedRead()
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                Timber.Forest.e(it, "Error marking feed read")
            }, onSuccess = {
                Timber.Forest.i("Marked feed read")
            })
    }

    /**
     * Fetches and stores one event, then stops after the first stored model so the database stream
     * does not stay open.
     */
    @SuppressLint("CheckResult")
    fun silentlySyncFeedEvent(eventId: String) {
        fetchFeedEventModel(eventId)
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = errorLogger(), onSuccess = {
                Timber.Forest.d("Silently synced feed event")
            })
    }

    /**
     * Starts a separate silent sync for each pending event that is due; the mapped list only
     * drives these calls.
     */
    @SuppressLint("CheckResult")
    fun syncFeedItems() {
        getPendingValreLio2()
            .map { pending ->
                pending.map { silentlySyncFeedEvent(it.eventId) }
            }
            .subscribeBy(onError = errorLogger(), onSuccess = {
                Timber.Forest.d("Silently synced pending feed eventa")
            })
    }

    /**
     * A forced call clears the archived pagination first. Each page is requested with the stored
     * cursor and the query's filter and creator. A null token marks the first page, so
     * saveValreLio rebuilds the archived ordering there and appends on later pages.
     */
    fun fetchArchivedFeed(forced: Boolean, feedQuery: FeedQuery): Flowable<SyncResponse> {
        return Flowable
            .defer {
                if (forced) {
                    clearArchivedFeed()
                }
                syncPaginated("feed_events_archived_id_", { pagination ->
                    authenticatedService.getArchivedFeed(pagination.pageToken, feedQuery.filterId, feedQuery.creatorId)
                }, { pagination, resource ->
                    saveValreLio(
                        archivedPagination(resource),
                        resource.data.events,
                        resource.data.lastRead,
                        feedQuery,
                        pagination.pageToken == null
                    )
                })
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Works like fetchArchivedFeed, but goes through getFeed with archived events included and the
     * query's featured filter, and keeps a cursor per query.
     */
    fun fetchFeaturedFeed(forced: Boolean, feedQuery: FeedQuery): Flowable<SyncResponse> {
        return Flowable
            .defer {
                if (forced) {
                    clearFeaturedFeed()
                }
                syncPaginated("feed_events_featured_id_${feedQuery.identifier}", { pagination ->
                    authenticatedService.getFeed(
                        pagination.pageToken,
                        recipients = feedQuery.filterId,
                        alias = feedQuery.creatorId,
                        includeArchived = true,
                        featuredFilter = feedQuery.featuredFilter.value
                    )
                }, { pagination, resource ->
                    saveValreLio(
                        featuredPagination(feedQuery, resource),
                        resource.data.events,
                        resource.data.lastRead,
                        feedQuery,
                        pagination.pageToken == null
                    )
                })
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Never forced: paging continues from the stored cursor for this message.
     */
    fun syncCommentReactions(messageId: String): Flowable<SyncResponse> {
        return syncPaginated(Pagination.feedCommentsLikesKey(messageId), { pagination ->
            authenticatedService.getCommentReactions(messageId, pagination.pageToken)
        }, { _, resource ->
            saveCommentReactions(commentReactionsPagination(messageId, resource), resource, messageId)
        })
    }

    /**
     * Takes the server copy first, retried through retryObservable; LATEST keeps only the newest
     * response when the consumer lags. The result is stored, then streamed from the database, so
     * the stream keeps emitting when the row changes.
     */
    fun fetchFeedEventModel(eventId: String): Flowable<FeedEventModel> {
        return authenticatedService
            .getFeedEvent(eventId)
            .retryObservable()
            .subscribeOn(Schedulers.io())
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMap { storeAndFlatten(it) }
    }

    /**
     * A forced sync marks this view's cached reactions and its pagination dirty before paging, so
     * deleteDirty in saveFeedEventReactions can drop old entries. A null type works on the
     * all-reactions rows.
     */
    fun syncFeedEventReactions(eventId: String, reactionType: ReactionType?, forced: Boolean): Flowable<SyncResponse> {
        return Flowable
            .defer {
                if (forced) {
                    if (reactionType == null) {
                        reactionsDao.markAllPageDirty(eventId)
                    } else {
                        reactionsDao.markDirty(eventId, reactionType.toString())
                    }
                    paginationDao.markTableDirty(Pagination.valreLioReactionsKey(eventId, reactionType))
                }
                syncPaginated(Pagination.valreLioReactionsKey(eventId, reactionType), { pagination ->
                    authenticatedService.getFeedEventReactions(eventId, pagination.pageToken, reactionType?.toString())
                }, { _, resource ->
                    saveFeedEventReactions(
                        reactionsPagination(eventId, reactionType, resource),
                        resource,
                        reactionType == null
                    )
                })
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A forced sync deletes the query's pagination first. For the unfiltered all feed it also
     * marks the feed read on the server and syncs the carousels from the save step. The request
     * carries the cursor, the importance of the last non-injected event, the query's filters, and
     * whether featured posts may be injected. That last choice uses the carousel flag read once at
     * subscription. Errors that are a RetryBlockedException are not retried.
     */
    fun syncFeed(forced: Boolean, feedQuery: FeedQuery): Flowable<SyncResponse> {
        return Flowable
            .defer {
                if (forced) {
                    resetFeedQuery(feedQuery)
                }
                val featuredEnabled = isFeaturedPostCarouselEnabled
                syncPaginated(Pagination.valreLioKey(feedQuery), { pagination ->
                    authenticatedService
                        .getFeed(
                            pagination.pageToken,
                            pagination.important == true,
                            postTypes = feedQuery.postTypeIds,
                            recipients = feedQuery.filterId,
                            alias = feedQuery.creatorId,
                            includeArchived = feedQuery.includeArchived,
                            injectFeatured = feedQuery.shouldInjectFeatured(featuredEnabled),
                            featuredFilter = feedQuery.featuredFilter.value,
                            excludeCreatorIds = feedQuery.excludeCreatorIds,
                            excludePostTypes = feedQuery.excludePostTypes
                        )
                        .retryObservable(predicate = { it !is RetryBlockedException })
                }, { pagination, resource ->
                    Timber.Forest.d("Synced ${resource.data.events.size} feed events: $feedQuery")
                    // Only a forced, unfiltered all feed sync triggers these two background calls.
                    if (forced && feedQuery.isAllAndHasNoFilter) {
                        clearUnread()
                        onFeedSynced()
                    }
                    saveValreLio(
                        feedPagination(feedQuery, resource),
                        resource.data.events,
                        resource.data.lastRead,
                        feedQuery,
                        pagination.pageToken == null
                    )
                })
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The alias's scheduled list is used when the query has an alias. Otherwise getScheduledFeed
     * is called, with its first flag false when the creator is the current user and true for
     * anyone else. Pages are numbered, and page 1 triggers the full reorder in saveValreLio. No
     * lastRead is stored.
     */
    fun fetchScheduledFeed(forced: Boolean, feedQuery: FeedQuery): Flowable<SyncResponse> {
        return Flowable
            .defer {
                if (forced) {
                    resetFeedQuery(feedQuery)
                }
                syncPaginated(Pagination.valreLioKey(feedQuery), { pagination ->
                    if (feedQuery.aliasId != null) {
                        authenticatedService.getAliasScheduledFeed(feedQuery.aliasId, pagination.nextPage)
                    } else if (feedQuery.creatorId == currentUserId) {
                        authenticatedService.getScheduledFeed(false, true, pagination.nextPage)
                    } else {
                        authenticatedService.getScheduledFeed(true, true, pagination.nextPage)
                    }
                }, { pagination, resource ->
                    saveValreLio(
                        scheduledPagination(feedQuery, resource),
                        resource.data,
                        query = feedQuery,
                        firstPage = pagination.nextPage == 1
                    )
                })
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Trending covers the 90 days up to the time of each request; a date that fails to convert is
     * sent as an empty string. All trending queries share one key, and page 1 rebuilds the order.
     */
    fun fetchTrendingFeed(forced: Boolean, feedQuery: FeedQuery): Flowable<SyncResponse> {
        return Flowable
            .defer {
                if (forced) {
                    clearTrendingFeed()
                }
                syncPaginated("feed_events_trending_id_", { pagination ->
                    val now = DateTime.now()
                    val from = DateTimeConverter.dateToTimestamp(now.minusDays(90)) ?: ""
                    val to = DateTimeConverter.dateToTimestamp(now) ?: ""
                    authenticatedService.getTrendingFeed(from, to, pagination.nextPage)
                }, { pagination, resource ->
                    saveValreLio(
                        trendingPagination(resource, pagination),
                        resource.data,
                        null,
                        feedQuery,
                        pagination.nextPage == 1
                    )
                })
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Mirrors archiveFeedEvent: a local flag first, then the server call, then the upsert and
     * saveFeedEvent. Since isArchived is now false, saveFeedEvent can put the event back into the
     * all feed.
     */
    fun unarchiveFeedEvent(eventId: String, updateLocally: Boolean = true): Single<ApiResource<FeedEventResource>> {
        return Single
            .defer {
                if (updateLocally) {
                    feedEventDao.setArchived(eventId, false)
                }
                authenticatedService.unarchiveFeedEvent(eventId)
            }
            .doOnSuccess { resource ->
                storeAndFlatten(resource)
                saveFeedEvent(resource.data, false)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Adds one to the stored comment count, starting at 1 when it was null; a missing event is
     * ignored.
     */
    fun markCommentsAndBumpCount(eventId: String) {
        feedEventDao.getFeedEventBlocking(eventId)?.let {
            it.commentCount = it.commentCount?.plus(1) ?: 1
            feedEventDao.updateOrInsert(it)
        }
    }

    /**
     * The first stored model after the update is emitted and the stream then ends.
     */
    fun updateFeedEventResource(eventId: String, updateFeedEventResource: UpdateFeedEventResource): Observable<FeedEventModel> {
        return authenticatedService
            .updateFeedEvent(eventId, updateFeedEventResource)
            .flatMap { storeAndFlatten(it).take(1L).toObservable() }
    }

    /**
     * enabled defaults to false, so leaving it out sends a disable; an explicit null is passed
     * through as given.
     */
    fun updateRecipe(recipeId: String, enabled: Boolean? = false): Single<ApiResource<Any>> {
        return authenticatedService
            .putRecipe(recipeId, EnableResource(enabled))
            .subscribeOn(Schedulers.io())
    }

    fun updateFeedServiceCategory(serviceId: String, serviceCategoryResource: FeedServiceCategoryResource): Single<ApiResource<Any>> {
        return authenticatedService
            .putFeedServiceCategory(serviceId, serviceCategoryResource)
            .subscribeOn(Schedulers.io())
    }
}
