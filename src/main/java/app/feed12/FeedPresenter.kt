/*
 * Builds the scheduled-posts feed for a FeedView from two event streams. Sync events go through
 * syncFeed, which asks DataManager to load a page and waits for one sync-state emission; the first
 * sync to complete pushes a fetch event into syncEvents. Fetch events, merged with those, go
 * through buildFeedStream, which combines account, aliases, stored events and the page-size relay
 * into a day-by-day list that processEvents then adjusts. PublishProcessors gate both pipelines
 * through ReactiveBuffering.pauseWhen, and initialSyncState, shared by both, decides which
 * placeholder rows appear.
 */
package app.feed12

import app.logging.Logger
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.relay.EventRelay
import app.relay.ObservableRelay
import app.util.ReactiveBuffering
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import feed.items.ValreLio
import feed.items.FeedListItem
import feed.items.ScheduledPostsFetchEvent
import feed.items.ScheduledPostsSyncEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.concurrent.TimeUnit
import com.welleno.android.core.data.model.entity.feed.FeedEvent as FeedEventEntity

class FeedPresenter(
	override val dataManager: DataManager
): BasePresenter<FeedView>(), RefreshPresenter<FeedView, ScheduledPostsSyncEvent> {

	companion object {
		internal const val DEFAULT_PAGE_SIZE = 8
	}

	private var syncDisposable: Disposable? = null
	private var eventsDisposable: Disposable? = null
	private var delayDisposable: Disposable? = null
	private var loadingDelayed: Boolean = false

	/**
	 * Backs the disposable that the RefreshPresenter contract reads and writes.
	 */
	private var refreshDisposable: Disposable? = null
	override val disposable: Disposable? get() = refreshDisposable
	override fun setDisposable(disposable: Disposable?) {
		refreshDisposable = disposable
	}

	/**
	 * Gets true when the 2-second loading timer fires or errors, and false when a feed result is
	 * shown while a delay is pending. subscribeToEvents hands it to pauseWhen to gate feed
	 * results.
	 */
	private var delayedLoadingProcessor = PublishProcessor.create<Boolean>()
	/**
	 * Gets false when a sync request is built and true when its result reaches the main thread.
	 * subscribeToSyncEvents uses it to gate further sync events.
	 */
	private var syncLoadingProcessor = PublishProcessor.create<Boolean>()
	/**
	 * Fetch events produced internally after the initial sync completes; subscribeToEvents merges
	 * them with the view's own fetch events.
	 */
	private var syncEvents = EventRelay.create<ScheduledPostsFetchEvent>()

	/**
	 * Moves NotStarted → InProgress in syncFeed and InProgress → Complete in onSyncComplete, and
	 * returns to NotStarted in onDetach. The loading and empty rows depend on it.
	 */
	private var initialSyncState: InitialSyncState = InitialSyncState.NotStarted
	/**
	 * Number of days after today that buildFeedStream lays out. It starts at 30, grows by 30 per
	 * incrementPageSize and is reset to 30 by subscribeToSyncEvents.
	 */
	private var pageSizeSubject: ObservableRelay<Int> = ObservableRelay.create<Int>().apply { accept(30) }

	private fun applyFeedResult(result: UiModel<ValreLio>) {
		val error = result.errorCause
		val valreLio = result.items
		// An error wins over items. If both are null, nothing is shown and any pending delay stays
		// set.
		when {
			error != null -> view?.showError(error)
			valreLio != null -> {
				view?.showFeed(valreLio)
				clearLoadingDelay()
			}
		}
	}

	/**
	 * switchMap drops the previous feed stream whenever a new fetch event arrives, so only the
	 * latest query's list reaches the view.
	 */
	private fun createFeedStream(events: Flowable<ScheduledPostsFetchEvent>): Publisher<UiModel<ValreLio>> {
		return events
				.switchMap { loadFeedForEvent(it) }
				.observeOn(AndroidSchedulers.mainThread())
	}

	private fun loadFeedForEvent(event: ScheduledPostsFetchEvent): Publisher<UiModel<ValreLio>> {
		// onErrorReturn sits on the inner stream so one failed query becomes an error model
		// instead of terminating the outer switchMap stream.
		return buildFeedStream(event.feedQuery)
				.map { toSuccessState(it) }
				.onErrorReturn { toErrorResult(it) }
	}

	private fun toSuccessState(events: ValreLio) = UiModel.success(events)

	private fun createResultConsumer() = Consumer<UiModel<ValreLio>> {
		applyFeedResult(it)
	}

	private fun toErrorResult(it: Throwable) = UiModel.error<ValreLio>(it)

	private fun applySyncResult(result: UiModel<Any>) {
		// Reopens the sync gate for every result, errors included; a successful completion shows
		// nothing.
		syncLoadingProcessor.onNext(true)
		val error = result.errorCause
		if (error != null) {
			view?.showError(error)
		}
	}

	/**
	 * Unlike the feed, flatMap lets sync requests overlap rather than cancelling the earlier one.
	 */
	private fun createSyncStream(events: Flowable<ScheduledPostsSyncEvent>): Publisher<UiModel<Any>> {
		return events
				.flatMap { syncFeed(it) }
				.observeOn(AndroidSchedulers.mainThread())
	}

	private fun syncFeed(event: ScheduledPostsSyncEvent): Publisher<UiModel<Any>> {
		// Runs when flatMap maps the event, before the request is subscribed, closing the sync
		// gate until applySyncResult reopens it.
		syncLoadingProcessor.onNext(false)
		// A firstPage sync restarts the initial-sync cycle even after a prior one completed.
		if (initialSyncState == InitialSyncState.NotStarted || event.firstPage) {
			initialSyncState = InitialSyncState.InProgress
		}

		val requestSync = dataManager.loadFeedPage(event.firstPage, event.feedQuery)
		val observeSyncCompletion = dataManager.observeSyncState().take(1)
		// zip emits once, when both the page load and the first sync-state emission have arrived;
		// the pair's contents are not used.
		return Flowables.zip(requestSync, observeSyncCompletion)
				.map { onSyncComplete(event, it) }
				.onErrorReturn { toSyncErrorResult(it) }
	}

	private fun onSyncComplete(event: ScheduledPostsSyncEvent, pair: Pair<SyncResponse, SyncResponse>): UiModel<Any> {
		// Only the sync that finds the state InProgress triggers a feed fetch; later
		// non-first-page syncs leave it Complete and trigger none.
		if (initialSyncState == InitialSyncState.InProgress) {
			initialSyncState = InitialSyncState.Complete
			syncEvents.accept(ScheduledPostsFetchEvent(event.currentAlias, event.feedQuery))
		}
		return UiModel.complete()
	}

	private fun toSyncErrorResult(it: Throwable) = UiModel.error<Any>(it)

	// starts a 2 second delay while a card still has loading sections
	@Synchronized
	private fun scheduleLoadingDelay(kit: CardKit?) {
		// Returns when the kit or its sections are null.
		val sections = kit?.sections ?: return
		if (sections.any { it is CardSection.Loading }.not()) {
			return
		}

		// Disposing first means each new loading card restarts the full 2 seconds rather than
		// adding a second timer.
		delayDisposable?.dispose()
		loadingDelayed = true
		// timer emits a single 0 and then completes, so onLoadingDelayElapsed runs once per
		// schedule.
		delayDisposable = Observable.timer(2, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(
						onComplete = { onLoadingDelayComplete() },
						onNext = { onLoadingDelayElapsed(it) },
						onError = { onLoadingDelayError(it) }
				)
	}

	/**
	 * Sends the same true as a normal elapse, so an error still releases the delay.
	 */
	private fun onLoadingDelayError(it: Throwable) {
		Logger.log.debug("Feed loading delay errored")
		delayedLoadingProcessor.onNext(true)
	}

	private fun onLoadingDelayComplete() {
		Logger.log.debug("Feed loading delay complete")
	}

	private fun onLoadingDelayElapsed(l: Long) {
		Logger.log.debug("Feed loading delay elapsed")
		delayedLoadingProcessor.onNext(true)
	}

	private fun composeValreLio(flowable: Flowable<ScheduledPostsFetchEvent>) =
			flowable.compose(valreLioTransformer())

	private fun valreLioTransformer(): FlowableTransformer<ScheduledPostsFetchEvent, UiModel<ValreLio>> =
			FlowableTransformer { createFeedStream(it) }

	@Suppress("CheckResult")
	private fun buildFeedStream(feedQuery: FeedQuery): Flowable<ValreLio> {

		// combineLatest rebuilds the whole list whenever any of the four sources emits, including
		// each page-size change. The page size arrives as future.
		return Flowables.combineLatest(
				dataManager.getAccount(),
				dataManager.streamAliases(),
				dataManager.getValreLio(feedQuery),
				pageSizeSubject.toFlowable(BackpressureStrategy.BUFFER)
		) { account: Account, aliases: List<Any?>, events: List<FeedEventModel>, future: Int ->

			val allItems = mutableListOf<FeedListItem>()
			if (aliases.isNotEmpty()) {
				allItems += FeedListItem.AliasPickerItem(account)
			}

			// Days are UTC start-of-day. Map lookup uses Joda DateTime equality, so an event lands
			// on a day only if its converted start-of-day has the same instant and zone.
			val today: DateTime = DateTime.now().withZone(DateTimeZone.UTC).withTimeAtStartOfDay()
			val groupedItems = events.groupBy { feedEvent: FeedEventModel ->
				DateTimeConverter.fromTimestamp(feedEvent.deliverySchedule?.sendAt)?.withTimeAtStartOfDay()
			}

			// a header is added whenever the month changes
			var lastMonth: Int? = null
			// Covers future + 1 days inclusive: with future 30, today through today+30. A negative
			// value yields no day rows.
			if (future >= 0)
				(0..future).forEach { index ->
					val date = today.plusDays(index)
					val month = date.monthOfYear().get()
					// The first day always gets a separator. Starting on Jan 30 with future 3
					// gives separators before Jan 30 and Feb 1.
					if (lastMonth == null || lastMonth != month) {
						allItems += FeedListItem.MonthSeparatorItem(date)
						lastMonth = date.monthOfYear().get()
					}
					// Event items carry their index within their own day, not within the whole
					// list.
					if (groupedItems[date]?.isNotEmpty() == true) {
						groupedItems[date]!!.mapIndexed { index, item ->
							allItems.add(FeedListItem.FeedEventItem(index, item))
						}
					}
					// Every day ends with a create row carrying that day's event count, 0 when
					// empty.
					allItems += FeedListItem.CreateNewItem(groupedItems[date]?.size ?: 0, date)
				}

			// Runs on the io scheduler, set just below, so processEvents and the card augmentation
			// also run off the main thread.
			ValreLio(processEvents(allItems, feedQuery))
		}.subscribeOn(Schedulers.io())
	}

	private fun createSyncConsumer() = Consumer<UiModel<Any>> { applySyncResult(it) }

	private fun syncTransformer(): FlowableTransformer<ScheduledPostsSyncEvent, UiModel<Any>> =
			FlowableTransformer { createSyncStream(it) }

	private fun composeSyncEvents(
			flowable: Flowable<ScheduledPostsSyncEvent>) = flowable.compose(syncTransformer())

	/**
	 * Drops the page size from withLatestFrom; buildFeedStream reads the relay on its own.
	 */
	private fun extractEvent(it: Pair<ScheduledPostsFetchEvent, Int>) = it.first

	override fun clearBindings() {
		super.clearBindings()
	}

	override fun setEvents(events: Flowable<RefreshEvent<ScheduledPostsSyncEvent>>) {
		super.setEvents(events)
	}

	/**
	 * A null model passes a null query to refreshScheduledFeed.
	 */
	override fun loadModel(event: RefreshEvent<ScheduledPostsSyncEvent>): Flowable<SyncResponse> {
		return dataManager.refreshScheduledFeed(event.model?.feedQuery)
	}

	fun subscribeToEvents(events: Flowable<ScheduledPostsFetchEvent>) {
		// Without an attached view the call does nothing and earlier subscriptions stay in place.
		if (!isViewAttached) {
			return
		}
		eventsDisposable?.dispose()

		// withLatestFrom drops fetch events that arrive before the page-size relay has emitted.
		eventsDisposable = composeValreLio(
				events.mergeWith(syncEvents.toFlowable(BackpressureStrategy.BUFFER))
						.withLatestFrom(pageSizeSubject.toFlowable(BackpressureStrategy.LATEST))
						.map { extractEvent(it) }
		)
				.compose(ReactiveBuffering.pauseWhen(delayedLoadingProcessor, true))
				.subscribe(createResultConsumer())
	}

	override fun onDetach() {
		syncDisposable?.dispose()
		eventsDisposable?.dispose()
		clearBindings()
		// Resetting here makes the next attach repeat the initial-sync cycle and its placeholders.
		initialSyncState = InitialSyncState.NotStarted
		super.onDetach()
	}

	fun subscribeToSyncEvents(events: Flowable<ScheduledPostsSyncEvent>) {
		if (!isViewAttached) {
			return
		}
		syncDisposable?.dispose()
		// Each new sync subscription resets the page size to 30. Feed streams already built
		// keep reading the same relay.
		pageSizeSubject.accept(30)
		syncDisposable = composeSyncEvents(events.compose(ReactiveBuffering.pauseWhen(syncLoadingProcessor, true)))
				.subscribe(createSyncConsumer())
	}

	/**
	 * Order matters: the marker step returns the unmodified input plus an empty row, discarding
	 * earlier steps. From buildFeedStream, a one-row list holding only the alias picker occurs
	 * only when the page size is negative.
	 */
	fun processEvents(preModifiedEvents: List<FeedListItem>, feedQuery: FeedQuery): List<FeedListItem> {

		val processedEvents = preModifiedEvents

				// replace the last item with an end marker if it is the query's end event
				.dropLastMatchingEvent(feedQuery)

				// append a loading placeholder while the initial sync runs and there are no events
				.appendLoadingPlaceholder(preModifiedEvents)

				// insert marker to change post type
				.insertPostTypeMarker(preModifiedEvents, feedQuery)

		// Runs for its side effects on the event items and may start a loading delay.
		processedEvents.augmentCards()

		return processedEvents
	}

	fun incrementPageSize() {
		val currentSize = pageSizeSubject.value
		// 30 becomes 60, adding 30 more days; with no value the size becomes 30.
		pageSizeSubject.accept(if (currentSize != null) 30 + currentSize else 30)
	}

	private fun List<FeedListItem>.insertPostTypeMarker(list: List<FeedListItem>, query: FeedQuery): List<FeedListItem> {
		// Only the first post type in the query is used.
		val type: PostType? = query.postTypes?.get(0)

		if (type != null && list.size == 1 && list[0] is FeedListItem.AliasPickerItem && initialSyncState == InitialSyncState.Complete) {
			return list + listOf(FeedListItem.EmptyItem(type, null))
		}

		return this
	}

	/**
	 * From buildFeedStream, the input is empty only when there are no aliases and the page size is
	 * negative.
	 */
	private fun List<FeedListItem>.appendLoadingPlaceholder(preModifiedEvents: List<FeedListItem>) = when {
		preModifiedEvents.isEmpty() && initialSyncState == InitialSyncState.InProgress -> this + FeedListItem.LoadingItem2
		else -> this
	}

	private fun List<FeedListItem>.dropLastMatchingEvent(feedQuery: FeedQuery) = when {
		// The end marker replaces the final event only when its id matches the query's end-of-feed
		// id.
		lastOrNull() is FeedListItem.FeedEventItem
				&& (lastOrNull() as FeedListItem.FeedEventItem).event?.eventId == FeedEventEntity.endOfFeedEventId(false, feedQuery) -> this.subList(0, this.size - 1) + FeedListItem.EndItem
		else -> this
	}

	private fun List<FeedListItem>.augmentCards() {
		// Event items already augmented are skipped. Items after them are still visited.
		map {
			if (it is FeedListItem.FeedEventItem) {
				if (!it.event.extrasAdded) {
					it.event.augmentCard(isPreview = true)
					// Each loading card restarts the shared 2-second timer in
					// scheduleLoadingDelay.
					it.event.cardBody?.let { c: CardKit -> scheduleLoadingDelay(c) }
				} else {
					return@map
				}
			}
		}
	}

	@Synchronized
	private fun clearLoadingDelay() {
		// The timer is left running, so a later tick still emits true after this false.
		if (loadingDelayed) {
			delayedLoadingProcessor.onNext(false)
			loadingDelayed = false
		}
	}
}
