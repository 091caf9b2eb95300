/*
 * Turns folder events into hub list rows for a FolderListView and keeps the folder data in sync
 * with the server. bindSyncEvents and bindHubEvents each subscribe to an event stream. Both return
 * without subscribing unless a view is attached, so attach must come first. Each sync event runs
 * dataManager.syncFolders. The first response moves initialSyncState to Complete and pushes a new
 * event into syncEvents, which bindHubEvents merges into its own stream so the list is rebuilt.
 * buildHubItems combines the folders with mandatory-read and suggested-hub flags into DiffItems,
 * and unbind clears both subscriptions and resets the sync state.
 */
package hub

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.folder.HubItem
import com.welleno.android.core.data.managers.getFolders2
import com.welleno.android.core.data.managers.hasFoldersForHub
import com.welleno.android.core.data.managers.syncFolderQuery
import com.welleno.android.core.data.managers.syncSuggestedFolders
import core.R
import folder.FolderEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.refresh.RefreshPresenter.RefreshPresenterHelpers.disposeRefresh
import relay.Relay
import retrofit2.HttpException
import app.ui.state.UiModel
import folder.sync.SuggestedHubItemsCarousel
import app.util.errorLogger
import app.util.isForbidden

class FolderListPresenter(
    override val dataManager: DataManager,
) :
    BasePresenter<FolderListView>(),
    RefreshPresenter<FolderListView, FolderQuery> {

    /**
     * Backing field for the RefreshPresenter disposable property, written only through
     * setDisposable.
     */
    private var refreshDisposable: Disposable? = null
    override val disposable: Disposable? get() = refreshDisposable

    override fun setDisposable(disposable: Disposable?) {
        refreshDisposable = disposable
    }

    private val disposables = CompositeDisposable()
    /**
     * Moves from NotStarted to InProgress on the first sync request and to Complete on the first
     * sync response, and unbind resets it. buildHubItems reads it to choose between the Empty and
     * Loading row when there are no folders.
     */
    private var initialSyncState = InitialSyncState.NotStarted
    /**
     * Carries the follow-up event that onSyncResponse emits after the first sync; bindHubEvents
     * merges it into the hub stream.
     */
    private val syncEvents: Relay<FolderEvent> = Relay.create()

    private fun hubItemsConsumer(): Consumer<UiModel<List<DiffItem>>> {
        return Consumer {
            when {
                // A success without items, and a model with neither success nor error, are
                // ignored.
                it.success -> it.items?.let { hubItems ->
                    view?.showHubItems(hubItems)
                }

                it.error != null -> view?.showHubError(it.error!!)
                else -> Unit
            }
        }
    }

    private fun syncFoldersConsumer(): Consumer<UiModel<Any>> = Consumer {
        val errorCause = it.error
        when {
            it.success -> Logger.Log2.info("Sync folders success")
            // Forbidden HTTP errors leave the screen through showForbiddenError. Any other error,
            // including one that is not an HttpException, goes to showHubError.
            errorCause != null -> {
                Logger.Log2.error(errorCause, "Sync folders failed")
                if ((errorCause as? HttpException).isForbidden()) {
                    view?.showForbiddenError()
                } else {
                    view?.showHubError(errorCause)
                }
            }
        }
    }

    /**
     * switchMap drops the previous combined stream on each new event, so only the latest query's
     * folders reach the view.
     */
    private fun hubItemsTransformer(): FlowableTransformer<FolderEvent, UiModel<List<DiffItem>>> =
        FlowableTransformer { observable ->
            observable.switchMap { event -> mapEventToHubItems(event) }.observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * flatMap keeps every sync running, so overlapping events each trigger a sync and none is
     * cancelled.
     */
    private fun syncFoldersTransformer(): FlowableTransformer<FolderEvent, UiModel<Any>> =
        FlowableTransformer { observable ->
            observable
                .flatMap { syncEvent(it) }
                .observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * combineLatest emits only after all three sources have emitted, and again whenever any of
     * them changes. onErrorReturn turns a failure into an error model and ends only this inner
     * stream, so the outer switchMap stream stays alive for later events.
     */
    private fun mapEventToHubItems(event: FolderEvent): Flowable<UiModel<List<DiffItem>>> =
        Flowables.combineLatest(
            dataManager.getFolders2(event.query),
            dataManager.hasUnreadMandatoryReads(),
            loadMandatoryReadsFlag(event.query),
        )
            .map { combineToHubItems(event, it) }
            .onErrorReturn { UiModel.error(it) }

    private fun combineToHubItems(
        event: FolderEvent,
        triple: Triple<List<Folder>, Boolean, Boolean>,
    ): UiModel<List<DiffItem>> {
        // The order in the triple matters: the second value comes from hasUnreadMandatoryReads and
        // the third from loadMandatoryReadsFlag.
        val (folders, hasAccessToMandatoryReads, showSuggestedHubItems) = triple
        return buildHubItems(folders, event.query, hasAccessToMandatoryReads, showSuggestedHubItems)
    }

    /**
     * Only a query without a groupId, with the suggested-hub feature on, asks hasFoldersForHub.
     * Every other case yields a single false, so combineLatest still gets a value.
     */
    private fun loadMandatoryReadsFlag(query: FolderQuery): Flowable<Boolean> =
        if (dataManager.isSuggestedHubInHubEnabled && query.groupId == null) {
            dataManager.hasFoldersForHub(query)
        } else {
            Flowable.just(false)
        }

    /**
     * Always syncs the default hub query, whatever query the view is bound to, and only logs the
     * result.
     */
    private fun syncSuggestedHub() {
        if (dataManager.isSuggestedHubInHubEnabled) {
            dataManager.syncSuggestedFolders(
                FolderQuery.DefaultHub(),
            ).subscribeBy(
                onError = errorLogger(),
                onNext = ::logSuggestedHubSynced,
            )
        }
    }

    private fun logSuggestedHubSynced(response: SyncResponse) {
        Logger.Log2.debug("Synced suggested Hub.")
    }

    private fun syncEvent(event: FolderEvent): Flowable<UiModel<Any>> {
        // Only the first sync after a bind or unbind changes the state; later or concurrent events
        // leave InProgress or Complete as they are.
        if (initialSyncState == InitialSyncState.NotStarted) initialSyncState = InitialSyncState.InProgress
        return dataManager.syncFolders(event.query)
            .map { onSyncResponse(event, it) }
            .onErrorReturn { UiModel.error(it) }
    }

    private fun onSyncResponse(event: FolderEvent, response: SyncResponse): UiModel<Any> {
        // Only the first response while InProgress fires the follow-up event, so the hub reloads
        // once after the initial sync, with the same query. The returned loading model goes to
        // syncFoldersConsumer.
        if (initialSyncState == InitialSyncState.InProgress) {
            initialSyncState = InitialSyncState.Complete
            syncEvents.accept(FolderEvent(event.query))
        }
        return UiModel.loading()
    }

    private fun buildHubItems(
        folders: List<Folder>,
        query: FolderQuery,
        hasAccessToMandatoryReads: Boolean,
        showSuggestedHubItems: Boolean,
    ): UiModel<List<DiffItem>> {
        // An empty folder list yields a single row: Empty once the first sync has completed, and
        // Loading before that, so an empty cache shows loading rather than an empty state.
        if (folders.isEmpty()) {
            return if (initialSyncState == InitialSyncState.Complete) {
                Logger.Log2.debug("Showing Empty")
                UiModel.success(listOf(HubItem.empty()))
            } else {
                Logger.Log2.debug("Showing Loading")
                UiModel.success(listOf(HubItem.loading()))
            }
        }
        val hubItems = mutableListOf<DiffItem>()
        // Render section for root folders only
        if (query.parentId == null) {
            // Render top items
            if (showSuggestedHubItems) hubItems.add(SuggestedHubItemsCarousel(query))

            // Render folder sections
            hubItems.add(HubItem.Section("quick-links-section", dataManager.context.getString(R.string.folder_section_label_pinned)))
            // group by sectionId
            val foldersBySectionName = folders
                .groupBy { it.sectionId }

            // groupBy keeps groups in first-appearance order. A group gets a header only when its
            // first folder has fromQuickLinks and isLoading both exactly false; a null in either
            // skips the header. Example: A(section s1, quick link), B(s2, false, false), C(s2)
            // gives the pinned header, A, the s2 header, B, C, then the help row for a root query
            // without a groupId.
            foldersBySectionName
                .forEach { (_, folders) ->
                    folders.forEachIndexed { index, folder ->
                        if (index == 0 && folder.fromQuickLinks == false && folder.isLoading == false) {
                            hubItems.add(HubItem.Section(folder.sectionId.orEmpty(), folder.sectionName.orEmpty()))
                        }
                        hubItems.add(HubItem.Folder(FolderItem.from(folder)))
                    }
                }

            // Render help item
            if (query.groupId == null) {
                if (hasAccessToMandatoryReads) hubItems.add(HubItem.MandatoryReads())
                // render help
                hubItems.add(HubItem.generalHelpItem())
            }
        } else {
            // Render subfolder folders directly
            folders.forEach { folder ->
                hubItems.add(HubItem.Folder(FolderItem.from(folder)))
            }
        }
        // Every non-empty folder list produces at least one row, so showHubItems never receives an
        // empty list from here.
        return UiModel.success(hubItems)
    }

    /**
     * A refresh event without a query throws IllegalStateException instead of syncing.
     */
    override fun loadModel(model: RefreshEvent<FolderQuery>): Flowable<SyncResponse> =
        (
            model.model
                ?: throw IllegalStateException("Model should not be null")
            ).let { query ->
            dataManager.syncFolderQuery(query)
        }

    /**
     * Resetting initialSyncState makes the next bind show Loading for an empty list until its own
     * first sync completes.
     */
    override fun unbind() {
        disposables.clear()
        disposeRefresh()
        initialSyncState = InitialSyncState.NotStarted
        super.unbind()
    }

    private fun loadHubItems(events: Flowable<FolderEvent>): Flowable<UiModel<List<DiffItem>>> =
        events.compose(hubItemsTransformer())

    /**
     * Each bind that gets past the attach check also starts a suggested-hub sync.
     */
    fun bindSyncEvents(events: Flowable<FolderEvent>) {
        if (!isViewAttached()) {
            return
        }
        syncSuggestedHub()

        disposables.add(
            events.compose(syncFoldersTransformer())
                .subscribe(syncFoldersConsumer()),
        )
    }

    /**
     * BUFFER keeps every follow-up event from syncEvents, while the view's own events arrive as
     * given.
     */
    fun bindHubEvents(events: Flowable<FolderEvent>) {
        if (!isViewAttached()) {
            return
        }
        disposables.add(
            loadHubItems(events.mergeWith(syncEvents.toFlowable(BackpressureStrategy.BUFFER)))
                .subscribe(hubItemsConsumer()),
        )
    }
}
