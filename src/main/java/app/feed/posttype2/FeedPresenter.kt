/*
 * Drives a feed screen through two Rx pipelines that share presenter state. Sync events load a
 * feed page and, for general queries, sync suggested folders. The first sync to finish pushes a
 * fetch event into fetchEventRelay. Fetch events, from the view or that relay, combine eight
 * data-manager streams into a FeedListUiModel and build the ordered list of rows the view shows.
 * initialSyncState and the two processors link the pipelines: the first decides which loading,
 * empty and share rows appear, and the processors feed ReactiveBuffering gates. Pull-to-refresh
 * goes through loadModel, and onDestroy disposes everything and resets the sync state.
 */
package app.feed.posttype2

import com.jakewharton.rxrelay2.PublishRelay
import banner.FolderBannerItem
import banner.FolderBannerModel
import app.ui.base.BasePresenter
import feed.carousel.CarouselItem
import feed.carousel.FilteredPostsCarouselModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.feed.FeedEvent
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.Carousel
import com.welleno.android.core.data.model.ui.feed.FeedConfig
import com.welleno.android.core.data.model.ui.feed.FeedFetchUiEvent
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedListUiModel
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import com.welleno.android.core.data.model.ui.feed.HasCarousel
import featured.AdminChangeEvent
import folder.sync.SuggestedHubItemsCarousel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.Logger
import app.registration.model.Organisation
import app.registration.model.Permission
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.home.ColorIds
import app.refresh.RefreshPresenter.RefreshPresenterHelpers.disposeRefresh
import com.welleno.android.core.data.managers.hasFoldersForHub
import com.welleno.android.core.data.managers.syncSuggestedFolders
import res.DrawableIds
import res.StringIds
import app.ui.state.UiModel
import app.util.ReactiveBuffering
import util.logError

/**
 * The subscribe methods only act while a view is attached, and each call replaces the earlier
 * subscription of its kind.
 */
class FeedPresenter(override val dataManager: DataManager,
                    feedPostTypeListState: FeedScrollTracker)
    : BasePresenter<FeedView<*>>(), RefreshPresenter<FeedView<*>, FeedQuery> {
  /**
   * Disposed and replaced by subscribeSyncEvents and disposed in onDestroy.
   */
  private var syncSubscription: Disposable? = null
  /**
   * Disposed and replaced by subscribeFetchEvents and disposed in onDestroy.
   */
  private var feedSubscription: Disposable? = null
  /**
   * Set through setDisposable and exposed as the RefreshPresenter disposable.
   */
  private var refreshDisposable: Disposable? = null
  override val disposable: Disposable? get() = refreshDisposable
  /**
   * resetLoadingState emits on loadingProcessor only while this is true, then clears it.
   */
  private var loadingPending = false

  private val postTypeListState = feedPostTypeListState
  /**
   * Feeds the ReactiveBuffering gate on fetch results in subscribeFetchEvents.
   */
  private val loadingProcessor: PublishProcessor<Boolean> = PublishProcessor.create()
  /**
   * Set to false when a sync step starts and to true when its result is handled, feeding the gate
   * on incoming sync events.
   */
  private val syncStateProcessor: PublishProcessor<Boolean> = PublishProcessor.create()
  /**
   * Merged into the fetch stream, so completeInitialSync can request a fetch. PublishRelay keeps
   * no history, so values accepted before subscribeFetchEvents are lost.
   */
  private val fetchEventRelay: PublishRelay<FeedFetchUiEvent> = PublishRelay.create()
  /**
   * Moves NotStarted to InProgress on the first sync step, then to Complete when a sync finishes.
   * onDestroy resets it.
   */
  private var initialSyncState = InitialSyncState.NotStarted

  private fun fetchTransformer(): FlowableTransformer<FeedFetchUiEvent, UiModel<List<DiffItem>>> {
    return FlowableTransformer { it.fetchEventsTransform() }
  }

  private fun fetchResultConsumer(): Consumer<UiModel<List<DiffItem>>> {
    return Consumer {
      it.emitFetchResult()
    }
  }

  /**
   * An error takes precedence. A model with neither error nor items changes nothing on the view.
   */
  private fun UiModel<List<DiffItem>>.emitFetchResult() {
    val items = this.items
    val error = errorCause
    if (error != null) {
      view?.showError(error)
    } else if (items != null) {
      view?.showFeedItems(items)
      resetLoadingState()
    }
  }

  private fun syncResultConsumer(): Consumer<UiModel<Any>> {
    return Consumer {
      it.emitSyncResult()
    }
  }

  /**
   * Runs for failures too, so the sync gate reopens even after an error.
   */
  private fun UiModel<Any>.emitSyncResult() {
    syncStateProcessor.onNext(true)
    errorCause?.let { view?.showError(it) }
  }

  private fun syncTransformer(): FlowableTransformer<FeedSyncUiEvent, UiModel<Any>> {
    return FlowableTransformer { it.syncEventsTransform() }
  }

  /**
   * flatMap merges the inner streams, so syncs started by separate events can run at the same
   * time. Results move to the main thread because the consumer touches the view.
   */
  private fun Flowable<FeedSyncUiEvent>.syncEventsTransform(): Flowable<UiModel<Any>> {
    return flatMap {
      it.syncFeedStep()
    }.observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * flatMap calls this when each event arrives, so the state changes below happen before any page
   * has loaded.
   */
  private fun FeedSyncUiEvent.syncFeedStep(): Flowable<UiModel<Any>> {
    val event = this

    syncStateProcessor.onNext(false)
    if (initialSyncState == InitialSyncState.NotStarted) {
      initialSyncState = InitialSyncState.InProgress
    }

    // FEATURED, DISMISSED and TRENDING only load the page. Other ids also sync folders, then the
    // suggested hub and the feed-synced notice, and pass on the folder sync's response.
    val syncStream = when (event.feedQuery.postTypeIds) {
      "FEATURED" -> dataManager.loadFeedPage(event.firstPage, event.feedQuery)
      "DISMISSED" -> dataManager.loadFeedPage(event.firstPage, event.feedQuery)
      "TRENDING" -> dataManager.loadFeedPage(event.firstPage, event.feedQuery)
      else -> dataManager.loadFeedPage(event.firstPage, event.feedQuery)
          .flatMap { syncFoldersIfEnabled() }
          .map {
            syncSuggestedHub(event.feedQuery)
            notifyFeedQueryChanged(event.feedQuery)
            it
          }
    }

    // onErrorReturn turns a failure into an error model, so the outer stream keeps running.
    // completeInitialSync is skipped in that case, and the state stays InProgress.
    return syncStream
        .map { completeInitialSync(event) }
        .onErrorReturn { UiModel.error(it) }
  }

  private fun syncFoldersIfEnabled(): Flowable<SyncResponse> {
    return if (dataManager.isFoldersEnabled()) {
      dataManager.syncSuggestedFolders(FolderQuery.DefaultHub())
    } else {
      Flowable.just(SyncResponse.Success)
    }
  }

  // The first finished sync completes the initial sync and triggers a fetch of the synced query
  private fun completeInitialSync(event: FeedSyncUiEvent): UiModel<Any> {
    // Once Complete, the state stays so until onDestroy, so later syncs just return an empty
    // success.
    if (initialSyncState == InitialSyncState.InProgress) {
      initialSyncState = InitialSyncState.Complete
      fetchEventRelay.accept(FeedFetchUiEvent(event.feedQuery))
    }
    return UiModel.emptySuccess()
  }

  private fun syncSuggestedHub(feedQuery: FeedQuery) {
    if (dataManager.isSuggestedHubInFeedEnabled && feedQuery.isAllAndHasNoFilter) {
      // This subscription is not kept by the presenter. Errors go to logError and each emission is
      // logged.
      dataManager.syncSuggestedFolders(FolderQuery.DefaultHub()).subscribeBy(
          onError = logError(),
          onNext = { Logger.log("Synced suggested Hub.") }
      )
    }
  }

  /**
   * Read once on first use; later changes to the flag are not seen.
   */
  private val isTrendingEnabled: Boolean by lazy {
    dataManager.isTrendingPostsEnabled
  }

  private fun buildFeedItems(
      postTypeEvents: List<DiffItem>,
      carousels: List<Carousel>,
      query: FeedQuery,
      account: Account,
      organisation: Organisation,
      hasScheduledPosts: Boolean,
      showPromo: Boolean,
      showTrending: Boolean,
      hasSuggestedHubItems: Boolean
  ): List<DiffItem> {
    // Header rows are added first, so their count can anchor the insertions after the events. For
    // example, with the stories row and the share card present, alteFenSize is 2.
    val with = ArrayList<DiffItem>()

    with.addStoriesCarousel(query)
        .addAlteFen(query, account, organisation)
        .addSuggestedHubItem(query)
        .addHubItem(hasSuggestedHubItems)
        .addScheduledPosts(hasScheduledPosts, organisation)
        .addPromoItem(showPromo, query)

    val alteFenSize = with.size

    with.addAll(postTypeEvents)

    // Rows are placed after the events here. The loading and empty checks test postTypeEvents, not
    // this whole list, so header rows never count against emptiness.
    with.addTrendingCarousel(showTrending, alteFenSize)
        .replaceWithLoadingMore(query)
        .addCarouselItems(carousels, alteFenSize)
        .addLoadingItem(postTypeEvents, query)
        .addEmptyState(postTypeEvents, query, account)

    // Extras are added only to events, with the scheduled flag derived from the query id.
    with.augmentValreLio(account, query.postTypeIds == "SCHEDULED")

    return with
  }

  private fun resetLoadingState() {
    if (loadingPending) {
      loadingProcessor.onNext(false)
      loadingPending = false
    }
  }

  private fun MutableList<DiffItem>.addEmptyState(adapter: List<DiffItem>,
                                                  query: FeedQuery,
                                                  account: Account): List<DiffItem> {
    // Reads only the first post type. Nothing is added when postTypes is null.
    query.postTypes?.get(0)?.let { postType ->
      if (adapter.isEmpty() && initialSyncState == InitialSyncState.Complete) {

        // Added under the header items (stories row, share box) only when there are no events and
        // the initial sync has finished.
        add(FeedListItem.Empty(postType, account))
      }
    }

    return this
  }

  private fun MutableList<DiffItem>.addLoadingItem(adapter: List<DiffItem>,
                                                   query: FeedQuery) = apply {
    // Since && binds tighter than ||, the second clause settles it. A Loading row is added
    // whenever the events are empty and the initial sync is InProgress, whatever the post type
    // flags or filter.
    query.postTypes?.get(0)?.let { postType ->
      if (adapter.isEmpty() && !postType.isDismissed
              && !postType.isFeatured && postType.canPost && !query.hasFilter &&
              initialSyncState == InitialSyncState.InProgress || adapter.isEmpty()
              && initialSyncState == InitialSyncState.InProgress) {
        add(FeedListItem.Loading())
      }
    }
  }

  // The account sync runs on its own; the refresh goes on without waiting for it.
  private fun fetchAccountSync(): Flowable<SyncResponse> = Flowable.just<SyncResponse>(SyncResponse.Success).doOnNext { dataManager.syncAccount() }

  /**
   * Each event starts a feed model stream that re-emits whenever a source changes. Under flatMap,
   * a new event adds another live stream rather than replacing the earlier one. An error ends only
   * that inner stream, as an error model.
   */
  private fun Flowable<FeedFetchUiEvent>.fetchEventsTransform(): Flowable<UiModel<List<DiffItem>>> {
    return flatMap { event ->
      val feedQuery = event.feedQuery
      event.feedQuery.feedModelFlow()
          .map { buildFeedResult(feedQuery, it) }
          .onErrorReturn { UiModel.error(it) }
    }.observeOn(AndroidSchedulers.mainThread())
  }

  private fun buildFeedResult(feedQuery: FeedQuery,
                              feedModel: FeedListUiModel): UiModel<List<DiffItem>> {
    // Destructured by component order, so valreLio is the event list and the rest follow
    // FeedListUiModel's constructor order.
    val (valreLio, carousels, account, organisation, hasScheduledPosts, showPromo, showTrending, hasSuggestedHubItems) = feedModel

    Logger.log("Feed events being returned for ${feedQuery.identifier} postType: ${valreLio.size}, " +
        "Account: ${account.hashCode()}, hasScheduledPosts: $hasScheduledPosts, hasSuggestedHubItems: " +
        hasSuggestedHubItems.toString())

    val feedItems = buildFeedItems(valreLio, carousels, feedQuery, account, organisation, hasScheduledPosts,
        showPromo, showTrending,
        hasSuggestedHubItems)

    notifyEmptyFeed(valreLio, feedQuery, account)

    // Records whether this query returned any events; canServeFromCache reads this back through
    // hasScrolled.
    postTypeListState.setScrolled(feedQuery, valreLio.isNotEmpty())

    return UiModel.success(feedItems)
  }

  private fun notifyEmptyFeed(valreLio: List<FeedListItem>, feedQuery: FeedQuery, account: Account) {
    // postedToFeed must be exactly false; a null value never shows the prompt.
    if (valreLio.isEmpty() && feedQuery.isAll && account.postedToFeed == false
        && !dataManager.isEmptyFeedPromptDismissed()) {
      view?.showEmptyFeedPrompt()
    }
  }

  /**
   * finalIndex is the size before any carousel is inserted, and a missing position counts as 0.
   * Example: index 2 and size 10 put position 3 at 5. Position 20 clamps to 10, which is no longer
   * last once an earlier carousel has been added. Carousels without a filter or name are skipped.
   */
  private fun MutableList<DiffItem>.addCarouselItems(carousels: List<Carousel>, index: Int) = apply {
    val finalIndex = this.size

    carousels.forEach {
      val filter = it.filter
      val name = it.name
      if (filter != null && name != null) {
        val minIndex = Math.min((it.position ?: 0) + index, finalIndex)
        add(minIndex, CarouselItem(FeedQuery.from(dataManager.context, filter), FilteredPostsCarouselModel(
            title = name,
            endIcon = DrawableIds.ic_chevron_right_white_24dp,
            showEndIcon = true
        )))
      }
    }
  }

  private fun MutableList<DiffItem>.addPromoItem(showPromo: Boolean,
                                                 query: FeedQuery) = apply {
    // The promo row needs the featured carousel flag, unrestricted mode and no filter, on top of
    // the promo flag from feedModelFlow.
    if (showPromo && dataManager.isFeaturedPostCarouselEnabled && !dataManager.isRestrictedMode() && !query.hasFilter)
      add(AdminChangeEvent)
  }

  private fun MutableList<DiffItem>.replaceWithLoadingMore (query: FeedQuery) = apply {
    val lastItem = lastOrNull()

    // The last event is swapped for a LoadingMore row only when its id matches the loading-more id
    // for this query. That id depends on whether the query id is DISMISSED.
    if (lastItem is FeedListItem.FeedEvent) {
      if (lastItem.event?.eventId == FeedEvent.loadingMoreId(query.postTypeIds == "DISMISSED", query)) {
        removeAt(size - 1)
        add(FeedListItem.LoadingMore())
      }
    }
  }

  private fun MutableList<DiffItem>.addScheduledPosts(
      hasScheduledPosts: Boolean,
      organisation: Organisation
  ) = apply {
    val canSendValreLio = organisation
        .hasPermission(permission = Permission.CanSendValreLio.instance)
    val alwaysShowPostPlanner = organisation
        .hasPermission(permission = Permission.AlwaysShowPostPlanner.instance)

    // The scheduled-posts row needs scheduled posts and the send permission, and is left out when
    // the post planner is always shown.
    if (hasScheduledPosts && canSendValreLio && !alwaysShowPostPlanner)
      add(FeedListItem.ScheduledPosts())
  }

  private fun MutableList<DiffItem>.addAlteFen(
      query: FeedQuery,
      account: Account,
      organisation: Organisation,
  ) = apply {
    query.postTypes?.get(0)?.let { postType ->
      val hasNoPermissions = organisation.lacksAnyPermission() && !organisation.isDirty()
      val missedInitialSync = isNotEmpty() || postType.isDismissed || postType.isFeatured ||
          !postType.canPost || query.hasFilter || initialSyncState != InitialSyncState.Complete
      val hideBoxForPostType = postType.isDismissed || postType.isFeatured ||
          !postType.canPost || query.hasFilter
      // Each term of hideBoxForPostType also appears in missedInitialSync, so this equals
      // hideBoxForPostType. The card shows for any non-dismissed, non-featured post type that can
      // post with no filter, whatever the list size or sync state.
      val hideShareCard = missedInitialSync && hideBoxForPostType
      val alwaysShowPostPlanner = organisation
          .hasPermission(permission = Permission.AlwaysShowPostPlanner.instance)

      if (!hideShareCard) {
        add(FeedListItem.AlteFen(postType, account, hasNoPermissions, alwaysShowPostPlanner))
      }
    }
  }

  private fun MutableList<DiffItem>.addSuggestedHubItem(query: FeedQuery) = apply {
    // Folder banner, stories row and share card are header rows. Their order follows the call
    // chain in buildFeedItems.
    if (dataManager.isFoldersEnabled() && query.isAllAndHasNoFilter) {
      add(FolderBannerItem(FolderBannerModel(ColorIds.folderBannerColor)))
    }
  }

  private fun MutableList<DiffItem>.addStoriesCarousel(query: FeedQuery) = apply {
    if (dataManager.isStoriesEnabled && query.isAllAndHasNoFilter) {
      add(storyitems.CarouselItem())
    }
  }

  private fun MutableList<DiffItem>.addHubItem(hasSuggestedHubItems: Boolean) = apply {
    if (hasSuggestedHubItems) {
      add(SuggestedHubItemsCarousel(FolderQuery.DefaultHub()))
    }
  }

  private fun MutableList<DiffItem>.addTrendingCarousel(
      showTrending: Boolean,
      alteFenSize: Int
  ) = apply {
    // Needs at least two rows. It goes one slot past the headers: with alteFenSize 1 and size 5 it
    // lands at index 2, after the first row that follows the headers.
    if (isTrendingEnabled && showTrending && size > 1 && !dataManager.isRestrictedMode())
      add(Math.min(alteFenSize + 1, size), CarouselItem(
          feedQuery = FeedQuery.trendingFeedQuery(context = dataManager.context),
          carouselModel = FilteredPostsCarouselModel(titleRes = StringIds.trendingCarouselTitle, endIcon =
          DrawableIds.ic_chevron_right_white_24dp, showEndIcon = true,
              recyclerBackground = ColorIds.trendingCarouselBackground)))
  }

  // Stops at the first event whose extras were already added
  private fun List<DiffItem>.augmentValreLio(account: Account, isScheduled: Boolean) {
    forEach { item ->
      if (item is FeedListItem.FeedEvent) {
        item.event?.let {
          if (it.extrasAdded) {
            // forEach is inline, so this return leaves augmentValreLio itself, not just the
            // lambda.
            return
          } else {
            // The card is augmented before the comments, both with the same scheduled flag.
            it.augmentCard(isScheduled)
            it.augmentComments(isScheduled, account)
          }
        }
      }
    }
  }

  private fun FeedQuery.carouselsFlow(): Flowable<List<Carousel>> {
    // Only the unfiltered "all" query shows config carousels; other queries get one empty list.
    return if (isAllAndHasNoFilter) {
      feedCarouselStream().flatMap { it.combineCarousels() }
    } else Flowable.just(emptyList())
  }

  private fun FeedQuery.hubSuggestionFlow(): Flowable<Boolean> {
    // Emits a single false when the feature is off or the query is filtered.
    return if (dataManager.isSuggestedHubInFeedEnabled && isAllAndHasNoFilter) {
      dataManager.hasFoldersForHub(FolderQuery.DefaultHub())
    } else {
      Flowable.just(false)
    }
  }

  private fun feedCarouselStream(): Flowable<FeedConfig> {
    return dataManager.getFeedConfig()
  }

    // Keeps only the carousels that resolved to content
    private fun FeedConfig.combineCarousels(): Flowable<List<Carousel>> {
        // Each configured carousel becomes a hasCarouselPosts stream. combineLatest emits only
        // after every one has emitted. Over no sources it would emit nothing, so null or empty
        // configs give one empty list instead, and the outer combine is not stalled.
        return carousels?.map { dataManager.hasCarouselPosts(it) }?.let {
            if (it.isNotEmpty()) {
                it.combineLatest { carouselModels ->
                    carouselModels.filterIsInstance<HasCarousel.True>()
                        .map { f -> f.carousel }
                }
            } else null
        } ?: Flowable.just(emptyList<Carousel>())
    }

  private fun FeedQuery.feedModelFlow(): Flowable<FeedListUiModel> {
    // Nothing reaches the view until all eight sources have emitted once. After that, any change
    // rebuilds the whole model. Work is subscribed on the IO scheduler.
    return Flowables.combineLatest(
        dataManager.getValreLio(this),
        carouselsFlow(),
        dataManager.getAccount(),
        dataManager.observeOrganisation(),
        dataManager.hasScheduledFeedPosts(this),
        dataManager.fetchFeaturedFlag(),
        dataManager.hasTrendingPosts(this),
        hubSuggestionFlow()
    ) { feedItems, carousels, account, organisation, hasScheduledPosts,
      showPromo, showTrending, hasSuggestedHubItems ->
      Logger.log("Got feed events: $this")
      // Events are wrapped as FeaturedPost rows only when the featured carousel flag is on and the
      // query is featured.
      val valreLio = feedItems.map {
        if (dataManager.isFeaturedPostCarouselEnabled && isFeatured)
          FeedListItem.FeaturedPost(it, FeedListItem.FeaturedPost.FeaturedPostStyle.CategoryList)
        else
          FeedListItem.FeedEvent(it)
      }
      // The promo flag from the data manager only counts for the "all" query.
      val enablePromo = (showPromo && isAll)

      FeedListUiModel(
          valreLio, carousels, account, organisation,
          hasScheduledPosts, enablePromo, showTrending, hasSuggestedHubItems
      )
    }.subscribeOn(Schedulers.io())
  }

  fun canServeFromCache(feedQuery: FeedQuery): Boolean {
    return postTypeListState.hasScrolled(feedQuery)
  }

  fun subscribeFetchEvents(fetchEvents: Flowable<FeedFetchUiEvent>) {
    // Does nothing without a view, leaving any earlier subscription in place.
    if (isViewAttached()) {
      feedSubscription?.dispose()

      // The relay supplies the fetch that completeInitialSync requests after the first sync,
      // buffered if downstream lags.
      val feedStream = fetchEvents.mergeWith(fetchEventRelay.toFlowable(BackpressureStrategy.BUFFER))

      feedSubscription = feedStream.fetchTransform()
          .compose(ReactiveBuffering.pauseWhen(loadingProcessor, true))
          .subscribe(fetchResultConsumer())
    }
  }

  fun subscribeSyncEvents(syncEvents: Flowable<FeedSyncUiEvent>) {
    if (isViewAttached()) {
      syncSubscription?.dispose()

      // The gate sits before the transform, so it acts on incoming sync events using the state set
      // in syncFeedStep and emitSyncResult.
      val syncStream = syncEvents
          .compose(ReactiveBuffering.pauseWhen(syncStateProcessor, true))

      syncSubscription = syncStream.syncTransform()
          .subscribe(syncResultConsumer())
    }
  }

  private fun Flowable<FeedFetchUiEvent>.fetchTransform(): Flowable<UiModel<List<DiffItem>>> {
    return compose(fetchTransformer())
  }

  private fun Flowable<FeedSyncUiEvent>.syncTransform(): Flowable<UiModel<Any>> {
    return compose(syncTransformer())
  }

  override fun loadModel(event: RefreshEvent<FeedQuery>): Flowable<SyncResponse> {
    val feedFilter = event.model

    // Checks run in order: dismissed, featured, trending, all, then any post type id. A null model
    // or one with no ids fails with IllegalStateException.
    return when {
      feedFilter?.isDismissed == true -> {
        dataManager.archivedSyncFeed(feedFilter)
      }
      feedFilter?.isFeatured == true -> {
        dataManager.refreshFeaturedFeed(feedFilter)
      }
      feedFilter?.isTrending == true -> {
        dataManager.refreshTrendingFeed(feedFilter)
      }
      feedFilter?.isAll == true -> {
        val accountStream = dataManager.syncFeedForQuery(feedFilter)

        // Each step runs once per emission of the one before: query sync, account sync trigger,
        // trending refresh, featured refresh, feed-synced notice, then suggested folders. The last
        // step's response is what the refresh receives.
        accountStream
            .flatMap { fetchAccountSync() }
            .flatMap {
              trendingFeedStream()
            }.flatMap {
              featuredFeedStream()
            }.flatMap {
              it.markQueryRefreshed(feedFilter)
            }.flatMap {
              it.refreshSyncFlow()
            }
      }
      feedFilter?.postTypeIds != null -> {
        dataManager.syncFeedForQuery(feedFilter)
      }
      else -> {
        Flowable.error(IllegalStateException("Error refreshing feed, you must provide a valid ID"))
      }
    }
  }

  /**
   * Ignores the incoming response; the result is just the suggested-folder sync.
   */
  private fun SyncResponse.refreshSyncFlow(): Flowable<SyncResponse> {
    return dataManager.syncSuggestedFolders(FolderQuery.DefaultHub())
  }

  private fun trendingFeedStream(): Flowable<SyncResponse> {
    return when {
      // Both optional refreshes are replaced by an immediate Success when their feature is off, so
      // the chain in loadModel still moves on.
      dataManager.isTrendingPostsEnabled -> {
        dataManager.refreshTrendingFeed(FeedQuery.trendingFeedQuery(context = dataManager.context))
      }
      else -> Flowable.just<SyncResponse>(SyncResponse.Success)
    }
  }

  private fun featuredFeedStream(): Flowable<SyncResponse> {
    return if (dataManager.isFeaturedPostCarouselEnabled)
      dataManager.refreshFeaturedFeed(FeedQuery.featuredFeedQuery(context = dataManager.context,
          featuredFilter = FeaturedFilter.CurrentlyFeatured))
    else
      Flowable.just<SyncResponse>(SyncResponse.Success)
  }

  private fun SyncResponse.markQueryRefreshed(feedFilter: FeedQuery): Flowable<SyncResponse> {
    notifyFeedQueryChanged(feedFilter)
    return Flowable.just(this)
  }

  private fun notifyFeedQueryChanged(feedQuery: FeedQuery) {
    // Only the unfiltered "all" query counts as the main feed for onFeedSynced.
    if (feedQuery.isAllAndHasNoFilter) {
      dataManager.onFeedSynced()
    }
  }

  override fun onDestroy() {
    // Subscriptions are disposed before the refresh, and the state is reset so the next sync
    // counts as initial again.
    syncSubscription?.dispose()
    feedSubscription?.dispose()
    resetFeedState()
    initialSyncState = InitialSyncState.NotStarted
    super.onDestroy()
  }

  override fun setDisposable(disposable: Disposable?) {
    refreshDisposable = disposable
  }

  fun resetFeedState() {
    // Delegates to the RefreshPresenter helper for the refresh disposable.
    disposeRefresh()
  }
}
