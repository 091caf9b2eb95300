/*
 * Turns a GroupQuery into list rows for GroupsView through two Rx pipelines that share syncState.
 * observeSync flat-maps each incoming event into syncGroupsForQuery and only logs the outcome.
 * observeGroups merges its events with the internal syncEvents relay and switch-maps each one into
 * a fresh dataManager.groups(query) load, which buildItems maps into rows. syncState goes from
 * NotStarted to InProgress on the first sync and to Complete when one succeeds, at which point
 * syncEvents fires once to reload the list. The last built rows are kept in items and replayed
 * when a view attaches again.
 */
package app.groups

import com.jakewharton.rxrelay2.PublishRelay
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.group.GroupOrderByParam
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.groups.Empty
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import com.welleno.android.core.data.model.ui.groups.Loading
import app.groups2.GroupsUiEvent
import app.group.GroupType
import group.isOther
import group.isTeam
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import directory.ui.StringResources
import app.ui.separator.SeparatorItem
import app.ui.state.UiModel

class GroupsPresenter(override val dataManager: DataManager) : BasePresenter<GroupsView>(), RefreshPresenter<GroupsView, String> {

    private var refreshDisposable: Disposable? = null

    /**
     * Holds the swipe-refresh subscription for RefreshPresenter, and detachView disposes it
     * through disposeRefresh.
     */
    override val disposable: Disposable? get() = refreshDisposable

    override fun setDisposable(disposable: Disposable?) {
        refreshDisposable = disposable
    }

    private val loadDisposables = CompositeDisposable()
    private val syncDisposables = CompositeDisposable()

    private var items: List<DiffItem> = mutableListOf()
    /**
     * Only startSync and completeSync change this and neither resets it, so the reload after a
     * sync happens once for the presenter's lifetime.
     */
    private var syncState: InitialSyncState = InitialSyncState.NotStarted
    private var syncEvents = PublishRelay.create<GroupsUiEvent>()

    private var query = GroupQuery.teamsList()

    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
        return dataManager.syncGroupsForQuery(query)
    }

    /**
     * The query is stored before any pipeline is subscribed, since loadGroups, startSync and
     * loadModel read this.query each time they run.
     */
    fun attachView(query: GroupQuery, view: GroupsView) {
        super.attachView(view)
        this.query = query
        if (items.isNotEmpty()) {
            view.showItems(items)
        }
    }

    fun observeGroups(events: Flowable<GroupsUiEvent>) {
        // Clearing first means a second call replaces the old load pipeline instead of running
        // both; LATEST keeps only the newest pending sync event when the load side falls behind.
        loadDisposables.clear()
        loadDisposables.add(
            events.mergeWith(syncEvents.toFlowable(BackpressureStrategy.LATEST))
                .let(this::composeResults)
                .subscribe(createResultConsumer())
        )
    }

    fun observeSync(events: Flowable<GroupsUiEvent>) {
        syncDisposables.clear()
        syncDisposables.add(composeSync(events).subscribe(createSyncConsumer()))
    }

    override fun detachView() {
        syncDisposables.clear()
        loadDisposables.clear()
        with(RefreshPresenter.RefreshPresenterHelpers) { disposeRefresh() }
        super.detachView()
    }

    private fun createResultConsumer(): Consumer<UiModel<List<DiffItem>>> {
        return Consumer { deliverResult(it) }
    }

    private fun deliverResult(b: UiModel<List<DiffItem>>) {
        if (isViewAttached()) {
            if (b.success) {
                getView()?.showItems(b.items.orEmpty())
            } else {
                getView()?.onError(b.errorCause)
            }
        }
    }

    private fun composeResults(events: Flowable<GroupsUiEvent>): Flowable<UiModel<List<DiffItem>>> {
        return events.compose(resultTransformer())
    }

    private fun resultTransformer(): FlowableTransformer<GroupsUiEvent, UiModel<List<DiffItem>>> {
        return FlowableTransformer { composeGroups(it) }
    }

    /**
     * switchMap cancels an in-flight load when a new event arrives, so only the newest load
     * reaches the view.
     */
    private fun composeGroups(events: Flowable<GroupsUiEvent>): Flowable<UiModel<List<DiffItem>>> =
        events.switchMap(this::loadGroups).observeOn(AndroidSchedulers.mainThread())

    private fun loadGroups(event: GroupsUiEvent): Flowable<UiModel<List<DiffItem>>> {
        // The event's content is not used, and errors become an error UiModel so the outer
        // pipeline keeps running.
        return dataManager.groups(query)
            .subscribeOn(Schedulers.io())
            .map(this::mapGroupsResult)
            .onErrorReturn(this::toErrorResult)
    }

    private fun mapGroupsResult(list: List<GroupItem>): UiModel<List<DiffItem>> {
        return UiModel.success<List<GroupItem>>(list).run(this::buildItems)
    }

    private fun toErrorResult(t: Throwable): UiModel<List<DiffItem>> {
        return UiModel.error(t)
    }

    private fun createSyncConsumer(): Consumer<UiModel<Any>> {
        return Consumer { logSyncResult(it) }
    }

    private fun logSyncResult(b: UiModel<Any>) {
        if (b.errorCause != null) {
            timber.log.Timber.Forest.e(b.errorCause, "Error syncing groups")
        } else {
            timber.log.Timber.Forest.d("Synced groups")
        }
    }

    private fun composeSync(events: Flowable<GroupsUiEvent>): Flowable<UiModel<Any>> {
        return events.compose(syncTransformer())
    }

    private fun syncTransformer(): FlowableTransformer<GroupsUiEvent, UiModel<Any>> {
        return FlowableTransformer { applySync(it) }
    }

    /**
     * flatMap lets syncs for overlapping events run side by side, unlike the switchMap on the load
     * side.
     */
    private fun applySync(events: Flowable<GroupsUiEvent>): Flowable<UiModel<Any>> =
        events.flatMap(this::startSync).observeOn(AndroidSchedulers.mainThread())

    private fun startSync(event: GroupsUiEvent): Flowable<UiModel<Any>> {
        // Only the first sync moves NotStarted to InProgress; later events leave the state as it
        // is.
        if (syncState == InitialSyncState.NotStarted) {
            syncState = InitialSyncState.InProgress
        }
        return dataManager.syncGroupsForQuery(query)
            .map(this::completeSync)
            .onErrorReturn(this::syncErrorResult)
    }

    private fun syncErrorResult(t: Throwable): UiModel<Any> {
        return UiModel.error(t)
    }

    private fun completeSync(response: SyncResponse): UiModel<Any> {
        // For example, the first successful response moves InProgress to Complete and emits one
        // reload event, while a second response finds Complete and emits nothing. A failed sync
        // goes through syncErrorResult and stays InProgress, so an empty list keeps showing
        // Loading.
        if (syncState == InitialSyncState.InProgress) {
            syncState = InitialSyncState.Complete
            // The first finished sync triggers a reload of the list
            syncEvents.accept(GroupsUiEvent())
        }
        return UiModel.emptySuccess()
    }

    private fun buildItems(b: UiModel<out List<GroupItem>>): UiModel<List<DiffItem>> {
        val items: MutableList<DiffItem> = mutableListOf()

        addGroupItems(b, items)
        // With no rows, a sync still in progress yields a single Loading row; otherwise the empty
        // texts depend on whether the query includes Standard groups.
        if (items.isEmpty()) {
            when {
                syncState == InitialSyncState.InProgress -> items.add(Loading())
                query.types.contains(GroupType.Standard) -> items.add(Empty(null, StringResources.groupsEmptyTitle, StringResources.groupsEmptyMessage))
                else -> items.add(Empty(null, StringResources.teamsEmptyTitle, StringResources.teamsEmptyMessage))
            }
        }
        this.items = items
        return UiModel.success(items)
    }

    private fun addGroupItems(b: UiModel<out List<GroupItem>>, items: MutableList<DiffItem>) {
        // Null items add nothing and fall through to the empty-state rows. When authenticated,
        // teams are placed before other groups, and any group matching neither isTeam nor isOther
        // is left out. Headers appear only for TeamsFirst and only above non-empty sections, so 2
        // teams and 0 others give teamsHeader, team, team. Unauthenticated users get the list in
        // its given order with no headers.
        b.items?.let { groups ->
            if (dataManager.isAuthenticated()) {
                val teams = groups.filter { it.groupType.isTeam() }
                val other = groups.filter { it.groupType.isOther() }

                val teamsFirst = query.orderBy == GroupOrderByParam.TeamsFirst
                if (teams.isNotEmpty() && teamsFirst) {
                    addTeamsHeader(items)
                }
                items += teams
                if (other.isNotEmpty() && teamsFirst) {
                    addOtherHeader(items)
                }
                items += other
            } else {
                items += groups
            }
        }
    }

    private fun addTeamsHeader(items: MutableList<DiffItem>) {
        items.add(SeparatorItem(StringResources.teamsHeader))
    }

    private fun addOtherHeader(items: MutableList<DiffItem>) {
        items.add(SeparatorItem(StringResources.otherGroupsHeader))
    }
}
