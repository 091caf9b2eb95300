/*
 * Presenter logic for group lists, driven by two Rx streams that share initialSyncState.
 * subscribeEvents syncs each event's query through dataManager and moves the state from NotStarted
 * to InProgress to Complete. On the first successful sync it pushes a MembersAdapter into
 * eventSource. startSyncing merges its events with eventSource, loads the stored groups of each
 * query, turns them into rows and hands them to the view through resultConsumer. Because
 * eventSource is a PublishRelay, which keeps no past values, startSyncing must subscribe before
 * that first sync finishes, or the reload is missed.
 */
package app.carousel.model

import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import app.group.GroupType
import home.empty.Empty
import app.ui.base.BasePresenter2
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import app.ui.state.UiModel
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

interface GroupsPresenter<V : GroupsView> : BasePresenter2<V> {
    /**
     * Read only by refreshView.
     */
    val groups: List<GroupRow>?
    var syncDisposable: Disposable?
    var eventsDisposable: Disposable?
    val eventSource: PublishRelay<MembersAdapter>?
    val dataManager: DataManager


    /**
     * Written by syncGroupsFor and read by filterItems, so the sync stream decides when an empty
     * list turns into the empty-state item.
     */
    var initialSyncState: InitialSyncState

    fun syncGroups(groupQuery: GroupQuery): Flowable<SyncResponse> {
        return dataManager.syncGroupsForQuery(groupQuery)
    }

    fun loadGroups(groupQuery: GroupQuery): Flowable<List<GroupItem>> {
        return dataManager.groups(groupQuery)
    }

    /**
     * The result is always a success; errors are added later by onErrorReturn in loadTransformer.
     */
    fun buildResult(groupQuery: GroupQuery, model: List<GroupItem>): UiModel<List<DiffItem>> {
        val rows = model.map { item -> GroupRow(item) }
        val items = filterItems(rows, groupQuery)
        return UiModel.success(items)
    }

    /**
     * Returns the items as they are, or a single empty-state item once the initial sync is complete
     * and there are no items.
     */
    fun filterItems(items: List<DiffItem>, groupQuery: GroupQuery): List<DiffItem> {
        if (initialSyncState == InitialSyncState.Complete || items.isNotEmpty()) {
            return if (items.isEmpty()) {
                listOf(
                    if (!groupQuery.types.contains(GroupType.Standard)) {
                        Empty(title = StringRes.emptyOtherGroups)
                    } else {
                        Empty(title = StringRes.emptyStandardGroups)
                    }
                )
            } else {
                items
            }
        }
        return items
    }

    /**
     * A success model must carry non-null items, or the !! throws; a failed model with a null
     * error shows nothing.
     */
    val resultConsumer: Consumer<UiModel<List<DiffItem>>>
        get() = Consumer { uiModel ->
            val error = uiModel.error
            if (uiModel.success) {
                view?.showItems(uiModel.items!!)
            } else if (error != null) {
                view?.showError(error)
            }
        }

    /**
     * Does nothing when groups is null.
     */
    fun refreshView() {
        val groups = groups
        if (groups != null) {
            view?.showItems(groups)
        }
    }

    /**
     * Begins listening for [MembersAdapter] events, together with those sent through [eventSource]. For each
     * event the groups of its query are loaded and shown in the view.
     */
    fun startSyncing(events: Flowable<MembersAdapter>) {
        if (!isViewAttached()) {
            return
        }
        // Disposing first keeps two load streams from posting to the same view.
        syncDisposable?.dispose()
        // LATEST keeps only the newest relay event while the downstream lags.
        val mergedEvents = events.mergeWith(eventSource?.toFlowable(BackpressureStrategy.LATEST))
        syncDisposable = loadResults(mergedEvents).subscribe(resultConsumer)
    }

    /**
     * Begins listening for [GroupItemSyncEvent]s and syncs the groups of each event's query.
     */
    fun subscribeEvents(events: Flowable<GroupItemSyncEvent>) {
        if (!isViewAttached()) {
            return
        }
        eventsDisposable?.dispose()
        eventsDisposable = syncResults(events).subscribe(syncLogConsumer())
    }

    private fun syncLogConsumer(): Consumer<UiModel<Any>> {
        return Consumer { uiModel ->
            if (uiModel.error != null) {
                Timber.Forest.e(uiModel.error, "Error syncing Groups")
            } else {
                Timber.Forest.d("Synced Groups")
            }
        }
    }

    /**
     * switchMap drops the load of the previous query when a new event arrives. onErrorReturn sits
     * inside the inner stream, so one failed load becomes an error model and later events are
     * still handled. Results are moved to the main thread because resultConsumer calls the view.
     */
    private fun loadTransformer(): FlowableTransformer<MembersAdapter, UiModel<List<DiffItem>>> {
        return FlowableTransformer { upstream ->
            upstream.switchMap { event: MembersAdapter ->
                loadGroups(event.groupQuery)
                    .map { items -> buildResult(event.groupQuery, items) }
                    .onErrorReturn { UiModel.error(it) }
            }.observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun loadResults(events: Flowable<MembersAdapter>): Flowable<UiModel<List<DiffItem>>> {
        return events.compose(loadTransformer())
    }

    private fun syncResults(events: Flowable<GroupItemSyncEvent>): Flowable<UiModel<Any>> {
        return events.compose(syncTransformer())
    }

    private fun syncTransformer(): FlowableTransformer<GroupItemSyncEvent, UiModel<Any>> {
        return FlowableTransformer { upstream ->
            upstream.switchMap { event: GroupItemSyncEvent -> syncGroupsFor(event) }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Example: the first event moves NotStarted to InProgress. The first sync emission sets
     * Complete and asks the loader to reload the query, so filterItems may now show the empty
     * state. Later events find Complete and push nothing. If the sync fails while InProgress, the
     * error skips the map and the state stays InProgress.
     */
    private fun syncGroupsFor(event: GroupItemSyncEvent): Flowable<UiModel<Any>> {
        if (initialSyncState == InitialSyncState.NotStarted) {
            initialSyncState = InitialSyncState.InProgress
        }
        return syncGroups(event.groupQuery)
            .map<UiModel<Any>> {
                if (initialSyncState == InitialSyncState.InProgress) {
                    initialSyncState = InitialSyncState.Complete
                    eventSource?.accept(MembersAdapter(event.groupQuery))
                }
                UiModel.emptySuccess()
            }
            .onErrorReturn { UiModel.error(it) }
    }
}
