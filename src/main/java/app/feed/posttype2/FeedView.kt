/*
 * Declares what a single-feed screen must expose, while FeedViewHelper wires such a screen to its
 * presenter, adapter and app-wide event bus. The expected order is initFeedList to set up the
 * list, adapter, swipe helper and scroller, then attachFeed to start the streams and load the
 * query, then releaseFeed to save the scroll position and drop every subscription. Most triggers
 * (scroll-to-top, invalidation, dirty database, paging, stale cache) end as a FeedSyncUiEvent on
 * feedSyncRelay, which the presenter consumes, with firstPage=true meaning a reload from the top.
 * pageState is the mutable state shared by these steps for restoring the scroll position once.
 */
package app.feed.posttype2

import actions.OpenUserStoryAction
import app.action.ScrollToTopAction
import app.feed3.CarouselItemClickEvent
import app.feed12.FeedClearEvent
import app.editor.spans.firstFullyOrPartlyVisiblePosition
import app.refresh.RefreshEvent
import app.refresh.RefreshView
import app.refresh.RefreshView.RefreshViewHelpers
import app.swiperefresh.RxSwipeRefreshLayout
import app.ui.base.BaseView
import com.welleno.android.core.data.managers.ContextHolder
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.welleno.android.core.data.DataAccessor
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.action.DatabaseDirtyAction
import com.welleno.android.core.data.model.ui.base.action.FeedBadgeEvent
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedFetchUiEvent
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import com.welleno.android.core.data.model.ui.feed.IndividualFilteredFeedAction
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.data.model.ui.story.StoriesClickEvent
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import folder.sync.FolderClickEvent
import folder.sync.HubClickHandler
import feed.carousel.CarouselItem
import analytics2.EntryPoint
import logging.Logger
import com.jakewharton.rxrelay2.PublishRelay as Relay
import resources.R
import altefen.AlteFenRefresh

interface FeedView<V : BaseView> : BaseView, RefreshView<FeedView<*>, FeedQuery>, ContextHolder, DataAccessor, HubClickHandler {

	/**
	 * Kept outside disposables so subscribeBadgeEvents can replace it on its own; releaseFeed
	 * disposes it together with the rest.
	 */
	var badgeDisposable: Disposable?
	var refreshDisposable: Disposable?
	var itemTouchHelper: ItemTouchHelper?
	var smoothScroller: LinearSmoothScroller?
	val pageState: FeedPostTypeModel?
	val connectionPresenter: FeedPresenter
	val feedRecyclerView: RecyclerView?

	val isActive: Boolean
	val feedAdapter: PostTypeFeedAssembler
	val alteFenRelay: Relay<AlteFenAction>
	val cardClickRelay: Relay<CardClickAction>

	val progressBar: ProgressBar
	val floatingButton: ExtendedFloatingActionButton
	val feedList: RecyclerView
	val feedSyncRelay: Relay<FeedSyncUiEvent>
	val commentClickRelay: Relay<CommentClick>
	val disposables: CompositeDisposable
	val postTypeRelay: Relay<String>
	/**
	 * FAB clicks push Unit here, and bindPullToRefresh merges it with swipe gestures into refresh
	 * events.
	 */
	val refreshRelay: Relay<Unit>

	fun onSetupViews()

	fun loadQuery(placeToLoadFrom: FeedQuery)

	fun showFeedItems(items: List<DiffItem>)

	fun showEmptyFeedPrompt()

	object FeedViewHelper {

		// Each click posts an IndividualFilteredFeedAction, using an empty title when the carousel
		// model has none.
		private fun <V : BaseView> makeFilteredFeedClickHandler(c: FeedView<V>): (CarouselItem) -> Unit {
			return { handleFilteredFeedClick(c, it) }
		}

		private fun <V : BaseView> handleFilteredFeedClick(c: FeedView<V>, it: CarouselItem) {
			c.rxEventBus.post(IndividualFilteredFeedAction(it.carouselModel.title ?: "", it.feedQuery))
		}

		// Only logs; progress bar and list are left as they are.
		fun <V : BaseView> onFeedError(c: FeedView<V>, error: Throwable) {
			Logger.error(error, "Error loading feed")
		}

		// Hides the progress bar, reveals the refresh layout and hands the list to the adapter
		// along with a callback that checks for the user's own post.
		fun <V : BaseView> onFeedItemsLoaded(c: FeedView<V>, list: List<DiffItem>) {
			if (c.progressBar.visibility == View.VISIBLE) {
				c.progressBar.visibility = View.GONE
			}
			c.refreshLayout?.let {
				if (it.visibility == View.INVISIBLE) {
					it.visibility = View.VISIBLE
				}
			}

			c.feedAdapter.setItems(list) { scrollToTopIfOwnPost(list, c) }
			// Restores the saved position at most once per page state, for example a fresh state
			// with shouldInitiallyScroll true and position 12 smooth-scrolls to 12 and sets
			// didInitialScroll, so later loads leave the list alone; a position of -1 skips the
			// scroll and leaves the flag unset.
			if (c.pageState?.didInitialScroll == false && c.pageState?.shouldInitiallyScroll == true && c.pageState?.lastKnownScrollPosition != -1) {
				c.pageState?.lastKnownScrollPosition?.let { position ->
					c.feedList.smoothScrollToPosition(position)
				}

				c.pageState?.didInitialScroll = true
			}
		}

		// Scrolls back to 0 only when the saved position is 0 and the first item is a FeedEvent
		// created by the current user, so an own post at the top is brought into view rather than
		// left above the fold.
		private fun scrollToTopIfOwnPost(list: List<DiffItem>, c: FeedView<*>) {
			val itemN = list.firstOrNull()
			if (c.pageState?.lastKnownScrollPosition == 0 && itemN is FeedListItem.FeedEvent) {
				if (itemN.event?.creatorId == c.dataManager.currentUserId) {
					c.feedRecyclerView?.smoothScrollToPosition(0)
				}
			}
		}

		// Shows the refresh error, then re-subscribes badge events, which only takes effect for an
		// all-feed query without filters.
		fun <V : BaseView> onErrorReload(c: FeedView<V>, e: Throwable) {
			with(RefreshViewHelpers) { c.showRefreshError(e) }
			c.pageState?.feedQuery?.let {
				subscribeBadgeEvents(c, it)
			}
		}

		fun <V : BaseView> onFeedStart(c: FeedView<V>) {
			with(RefreshViewHelpers) { c.hideRefreshIndicator() }
		}

		fun <V : BaseView> onFeedStop(c: FeedView<V>) {
			with(RefreshViewHelpers) { c.hideRefreshIndicator() }
		}

		fun <V : BaseView> postFeedRefreshEvent(c: FeedView<V>) {
			c.rxEventBus.post(AlteFenRefresh())
		}

		private fun <V : BaseView> makeStoriesClickHandler(c: FeedView<V>): (StoriesClickEvent) -> Unit {
			return { handleStoriesClick(c, it) }
		}

		// Maps the three post-story choices to PostStory with the matching launch mode and a user
		// story tap to OpenUserStoryAction, each posted on the bus.
		private fun <V : BaseView> handleStoriesClick(c: FeedView<V>, it: StoriesClickEvent) {
			when (it) {
				StoriesClickEvent.PostStoryCameraImage -> c.rxEventBus.post(AlteFenAction.PostStory(AlteFenAction.PostStory.PostStoryLaunchMode.CameraImage))
				StoriesClickEvent.PostStoryCameraVideo -> c.rxEventBus.post(AlteFenAction.PostStory(AlteFenAction.PostStory.PostStoryLaunchMode.CameraVideo))
				StoriesClickEvent.PostStoryGallery -> c.rxEventBus.post(AlteFenAction.PostStory(AlteFenAction.PostStory.PostStoryLaunchMode.Gallery))
				is StoriesClickEvent.UserStory -> c.rxEventBus.post(OpenUserStoryAction(it.userId))
			}
		}

		fun <V : BaseView> makeScreenActionHandler(c: FeedView<V>, screenAction: EntryPoint.ContextualEntryPoint): (FolderClickEvent) -> Unit {
			return HubClickHandler.HubClickHelper.createClickAction(c, screenAction)
		}

		private fun <V : BaseView> makeItemClickHandler(c: FeedView<V>): (CarouselItem) -> Unit {
			return { c.rxEventBus.post(CarouselItemClickEvent) }
		}

		private fun <V : BaseView> makeClearEventHandler(c: FeedView<V>): () -> Unit {
			return { c.rxEventBus.post(FeedClearEvent) }
		}

		private fun <V : BaseView> bindFabClick(c: FeedView<V>) {
			c.floatingButton.setOnClickListener { handleClearEvent(c, it) }
		}

		// The Unit becomes a RefreshEvent through bindPullToRefresh, and the spinner is switched
		// on inside a post callback on refreshLayout; with no refresh layout the event is still
		// sent but no spinner shows.
		private fun handleClearEvent(c: FeedView<*>, view: View) {
			c.refreshRelay.accept(Unit)

			c.refreshLayout?.post { startRefreshing(c) }
		}

		private fun startRefreshing(c: FeedView<*>) {
			c.refreshLayout?.isRefreshing = true
		}

		private fun <V : BaseView> subscribeInvalidateActions(a: FeedView<V>, b: FeedQuery) {
			// Both a ValreLio invalidation and any DatabaseDirtyAction reload this query from its
			// first page; the subscriptions sit in disposables so releaseFeed clears them.
			a.disposables.add(a.rxEventBus.observe(InvalidateActions.ValreLio.javaClass).subscribe { a.feedSyncRelay.accept(FeedSyncUiEvent(firstPage = true, feedQuery = b)) },)
			a.disposables.add(a.rxEventBus.observe(DatabaseDirtyAction::class.java).subscribe { onDatabaseDirty(a, b, it) })
		}

		private fun <V : BaseView> onDatabaseDirty(c: FeedView<V>, b: FeedQuery, it: DatabaseDirtyAction) {
			c.feedSyncRelay.accept(FeedSyncUiEvent(firstPage = true, feedQuery = b))
		}

		// Pages on: each change emission from the adapter requests the next sync for this query.
		private fun <V : BaseView> subscribeItemCounts(c: FeedView<V>, b: FeedQuery) {
			c.disposables.add(c.feedAdapter.getChanges().subscribe { onItemCount(c, b, it) })
		}

		private fun <V : BaseView> onItemCount(c: FeedView<V>, b: FeedQuery, it: Int) {
			// The next page is requested only while the last item is an event, a featured post or
			// the loading row; any other last item, or an empty list, sends nothing.
			val lastAdapterItem = c.feedAdapter.items.lastOrNull()
			if (lastAdapterItem is FeedListItem.FeedEvent || lastAdapterItem is FeedListItem.FeaturedPost || lastAdapterItem is FeedListItem.LoadingMore) {
				c.feedSyncRelay.accept(FeedSyncUiEvent(feedQuery = b))
			}
		}

		private fun <V : BaseView> subscribeScrollToTop(c: FeedView<V>, b: FeedQuery) {
			// Observed on the main thread because the handler moves the RecyclerView.
			c.disposables.add(c.rxEventBus.observe(ScrollToTopAction::class.java).observeOn(AndroidSchedulers.mainThread())
					.subscribe { scrollToTopAction(c, b, it) })
		}

		private fun <V : BaseView> scrollToTopAction(c: FeedView<V>, b: FeedQuery, event: ScrollToTopAction) {
			c.feedList.let { recyclerView ->
				// animate only when already near the top, otherwise jump
				if ((recyclerView.layoutManager as NonPredictiveAnimationLinearLayoutManager).findFirstCompletelyVisibleItemPosition() < 30) {
					c.smoothScroller?.targetPosition = 0
					recyclerView.layoutManager?.startSmoothScroll(c.smoothScroller)
				} else {
					recyclerView.scrollToPosition(0)
				}
				// Whichever way it scrolls, the first page is then synced again.
				c.feedSyncRelay.accept(FeedSyncUiEvent(firstPage = true, feedQuery = b))
			}
		}

		// Each swipe gesture or refreshRelay value hides the FAB and becomes a RefreshEvent for
		// this query, handed to the presenter as a buffered Flowable; without a refresh layout
		// nothing is bound, FAB refreshes included.
		fun <V : BaseView> bindPullToRefresh(c: FeedView<V>, b: FeedQuery) {
			c.refreshLayout?.let { refreshLayout ->
				c.connectionPresenter.setEvents(
						RxSwipeRefreshLayout.refreshes(refreshLayout)
								.mergeWith(c.refreshRelay)
								.map { mapRefreshEvent(c, b, it) }
								.toFlowable(BackpressureStrategy.BUFFER)
				)
			}
		}

		private fun <V : BaseView> mapRefreshEvent(c: FeedView<V>, b: FeedQuery, it: Unit): RefreshEvent<FeedQuery> {
			c.floatingButton.hide()
			return RefreshEvent(b)
		}

		private fun <V : BaseView> refreshIfStale(c: FeedView<V>, b: FeedQuery) {
			// Syncs the first page only when the presenter reports the query cannot be served from
			// cache.
			if (!(c.connectionPresenter.canServeFromCache(b))) {
				c.feedSyncRelay.accept(FeedSyncUiEvent(firstPage = true, feedQuery = b))
			}
		}

		private fun <V : BaseView> setupSwipeToDismiss(c: FeedView<V>) {
			// A new helper is made on every init; releaseFeed detaches it from the list.
			c.itemTouchHelper = ItemTouchHelper(FeedSwipeCallback(c, c.context, R.drawable.ic_swipe_dismiss))
			c.itemTouchHelper?.attachToRecyclerView(c.feedList)
		}

		fun <V : BaseView> releaseFeed(c: FeedView<V>) {
			c.connectionPresenter.detach()
			// Saved while the adapter is still attached; a layout manager that is not a
			// LinearLayoutManager records 0.
			c.pageState?.lastKnownScrollPosition = ((c.feedList.layoutManager as? LinearLayoutManager)?.firstFullyOrPartlyVisiblePosition() ?: 0)

			// clear, unlike dispose, leaves the CompositeDisposable usable for the next
			// attachFeed.
			c.disposables.clear()
			c.badgeDisposable?.dispose()
			c.refreshDisposable?.dispose()

			c.itemTouchHelper?.attachToRecyclerView(null)
			c.refreshDisposable = null
			c.feedList.adapter = null
		}

		fun <V : BaseView> attachFeed(c: FeedView<V>) {
			// Stops early when the screen is inactive or has no page state.
			if (!c.isActive) return
			c.pageState?.let { page ->
				c.refreshLayout?.isEnabled = true

				// Presenter attach and adapter setup happen only while the presenter is detached,
				// but every subscription below is added on each call, so releaseFeed must have
				// cleared them before a repeat attach.
				if (!c.connectionPresenter.isAttached) {
					c.connectionPresenter.attach(c)
					c.feedAdapter.setupAdapters(RecyclerView.RecycledViewPool(), c.cardClickRelay, c.commentClickRelay, c.alteFenRelay, c.postTypeRelay, makeClearEventHandler(c),
							makeItemClickHandler(c), makeFilteredFeedClickHandler(c), c.folderClickListener(EntryPoint.ContextualEntryPoint.SuggestedHubInFeed), makeStoriesClickHandler(c), page.feedQuery.isAll,
							(page.feedQuery.isAll || page.feedQuery.postTypeIds == "DISMISSED"))
				}

				// The fetch stream is a single event for this page's query.
				c.connectionPresenter.subscribeFetchEvents(Flowable.just(FeedFetchUiEvent(page.feedQuery)))
				c.connectionPresenter.subscribeSyncEvents(c.feedSyncRelay.toFlowable(BackpressureStrategy.BUFFER))
				refreshIfStale(c, page.feedQuery)
				subscribeItemCounts(c, page.feedQuery)
				subscribeScrollToTop(c, page.feedQuery)
				subscribeInvalidateActions(c, page.feedQuery)
				subscribeBadgeEvents(c, page.feedQuery)

				c.loadQuery(page.feedQuery)
				bindFabClick(c)
			}
		}

		fun <V : BaseView> initFeedList(c: FeedView<V>) {
			c.onSetupViews()
			c.feedList.layoutManager = NonPredictiveAnimationLinearLayoutManager(c.context)

			// stable ids can only be changed while the adapter has no observers
			if (!c.feedAdapter.hasObservers()) {
				c.feedAdapter.setHasStableIds(true)
			}
			c.feedList.adapter = c.feedAdapter

			setupSwipeToDismiss(c)
			setupScrollTarget(c)
		}

		// The override only returns super's value, so this acts as a plain LinearSmoothScroller
		// whose target scrollToTopAction sets to 0.
		private fun <V : BaseView> setupScrollTarget(c: FeedView<V>) {
			c.smoothScroller = object : LinearSmoothScroller(c.context) {
				override fun getTargetPosition(): Int {
					return super.getTargetPosition()
				}
			}
		}

		// Subscribes only for an all-feed query with no filter, disposing any earlier subscription
		// first so repeated calls from attachFeed and onErrorReload keep just one.
		private fun <V : BaseView> subscribeBadgeEvents(c: FeedView<V>, b: FeedQuery) {
			if (b.isAllAndHasNoFilter) {
				c.badgeDisposable?.dispose()
				c.badgeDisposable = c.dataManager.feedBadgeEvents.observeOn(AndroidSchedulers.mainThread()).subscribe { onBadgeEvent(c, it) }
			}
		}

		private fun onBadgeEvent(c: FeedView<*>, event: FeedBadgeEvent) {
			// A badge event with show true reveals the FAB, anything else hides it; refresh events
			// also hide it through mapRefreshEvent.
			if (event.show) {
				c.floatingButton.show()
			} else {
				c.floatingButton.hide()
			}
		}
	}
}
