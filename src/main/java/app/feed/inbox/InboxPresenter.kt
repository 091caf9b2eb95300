/*
 * Loads inbox items on each list event and delivers them to the attached view on the main thread.
 * It also tracks a one-time initial sync, so an empty inbox shows a loading row until the sync
 * completes and an empty row after it. List events merge with an internal relay, and each event
 * re-reads itemsStream through updateConversations, which caches the list in items. When the sync
 * completes, the sync pipeline pushes an event into that relay so the list reloads. reset clears
 * both subscriptions, the refresh disposable and the sync state.
 */
package app.feed.inbox

import com.jakewharton.rxrelay2.PublishRelay
import androidx.recyclerview.widget.DiffUtil
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import events.InboxEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.ui.base.BasePresenter
import app.refresh.RefreshPresenter
import app.refresh.RefreshPresenter.RefreshPresenterHelpers.disposeRefresh
import app.ui.state.UiModel

/** Presents the inbox list of conversations and tracks the initial sync. */
abstract class InboxPresenter : BasePresenter<BottomSheetManager>(), RefreshPresenter<BottomSheetManager, String> {
  private var refreshDisposable: Disposable? = null
  override val disposable: Disposable? get() = refreshDisposable

  override fun setDisposable(disposable: Disposable?) {
    refreshDisposable = disposable
  }
  private var diffResult: DiffUtil.DiffResult? = null
  val loadDisposables = CompositeDisposable()
  val eventDisposables = CompositeDisposable()

  @Volatile
  private var items: List<InboxItem> = emptyList()
  @Volatile
  private var syncState: InitialSyncState = InitialSyncState.NotStarted
  private val syncEvents: PublishRelay<InboxEvent> = PublishRelay.create()

  abstract fun itemsStream(): Flowable<List<InboxItem>>

  abstract fun syncStatusStream(): Observable<SyncResponse>

  override fun onViewAttached(baseView: BottomSheetManager) {
    super.onViewAttached(baseView)
    // Re-shows the cached list on reattach, so the view does not wait for the next emission.
    if (items.isNotEmpty()) {
      view.showItems(items, diffResult)
    }
  }

  fun subscribeToListEvents(events: Flowable<InboxEvent>) {
    // Clearing first makes a repeat call replace the earlier list subscription instead of adding a
    // second one.
    loadDisposables.clear()
    // LATEST keeps only the newest internal reload event when downstream falls behind.
    loadDisposables.add(
      applyListPipeline(events.mergeWith(syncEvents.toFlowable(BackpressureStrategy.LATEST)))
        .subscribe(listResultConsumer())
    )
  }

  fun subscribeToSyncEvents(events: Observable<InboxEvent>) {
    eventDisposables.clear()
    eventDisposables.add(
      applySyncPipeline(events)
        .subscribe(errorResultConsumer())
    )
  }

  private fun applyListPipeline(events: Flowable<InboxEvent>): Flowable<UiModel<List<InboxItem>>> =
    events.compose(loadListItems())

  private fun loadListItems() = FlowableTransformer<InboxEvent, UiModel<List<InboxItem>>> { events ->
    events.flatMap {
      // flatMap starts a new itemsStream subscription for every event. Each emission is delayed
      // 100 ms on a new thread, and an error becomes an error model, so the outer stream stays
      // alive.
      itemsStream()
        .delay(UI_EVENT_MS, TimeUnit.MILLISECONDS, Schedulers.newThread())
        .map { updateConversations(it) }
        .onErrorReturn { UiModel.error(it) }
    }
      .observeOn(AndroidSchedulers.mainThread())
  }

  private fun applySyncPipeline(events: Observable<InboxEvent>): Observable<UiModel<Any>> =
    events.compose(syncResult())

  private fun syncResult() = ObservableTransformer<InboxEvent, UiModel<Any>> { events ->
    events.flatMap {
      // Only the first event of a session leaves NotStarted. Later events find InProgress or
      // Complete and leave it unchanged.
      if (syncState == InitialSyncState.NotStarted) {
        syncState = InitialSyncState.InProgress
      }
      syncStatusStream().map {
        // Only the first status after InProgress sets Complete and fires the reload. Every status
        // maps to a loading model, which errorResultConsumer ignores.
        if (syncState == InitialSyncState.InProgress) {
          syncState = InitialSyncState.Complete
          // Reload the list so the empty state can replace the loading one.
          syncEvents.accept(InboxEvent())
        }
        UiModel.loading<Any>()
      }.onErrorReturn { UiModel.error(it) }
    }
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Caching in items lets onViewAttached redraw the last result.
   */
  fun updateConversations(conversations: List<InboxItem>): UiModel<List<InboxItem>> {
    val updated = conversations.withLoadingPlaceholder()
    return UiModel.success(updated)
      .also { items = updated }
  }

  /**
   * Returning to NotStarted lets the next sync subscription run the whole cycle again.
   */
  override fun reset() {
    eventDisposables.clear()
    loadDisposables.clear()
    disposeRefresh()
    syncState = InitialSyncState.NotStarted
    super.reset()
  }

  private fun List<InboxItem>.withLoadingPlaceholder(): List<InboxItem> =
    if (hasConversations()) {
      // Scanning the reversed list finds the last Conversation.
      val lastConversation = asReversed().filterIsInstance<InboxItem.Conversation>()
        .firstOrNull()
      // When that conversation is a loading item, the final element is replaced by a fresh
      // LoadingMore. For example, [A, B, L] becomes [A, B, LoadingMore(L.positionDate)].
      if (lastConversation != null && lastConversation.isLoadingItem()) {
        subList(0, size - 1) + // Remove the previous placeholder.
          InboxItem.LoadingMore(positionDate = lastConversation.positionDate) // Add a new one.
      } else this
    } else {
      // A list with no Conversation becomes one row. For example, an empty list before sync gives
      // [Loading], and after sync gives [Empty].
      if (syncState == InitialSyncState.Complete) listOf(InboxItem.Empty()) else listOf(InboxItem.Loading())
    }

  private fun List<InboxItem>.hasConversations() = filterIsInstance<InboxItem.Conversation>().isNotEmpty()

  private fun listResultConsumer() = Consumer<UiModel<List<InboxItem>>> { result ->
    if (isAttached) {
      if (result.isSuccessful()) result.items?.let { view.showItems(it, result.diffResult) }
      result.errorCause?.let { view.onError(it) }
    }
  }

  private fun errorResultConsumer() = Consumer<UiModel<Any>> { result ->
    if (isAttached && result.errorCause != null) result.errorCause?.let(view::onError)
  }

  companion object {
    /**
     * Delay in milliseconds applied to each itemsStream emission.
     */
    private const val UI_EVENT_MS = 100L
  }
}
