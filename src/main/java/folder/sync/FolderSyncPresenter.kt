/*
 * Runs a suggested-folder list through two Rx pipelines that share state. startFolderSync syncs
 * folders for each incoming query, and startSync loads folders for each query and pushes UiModel
 * results to the view. The two pipelines meet through syncState, eventRelay and refreshRelay: the
 * first sync to finish after NotStarted marks the state Complete, feeds its query into the load
 * pipeline and fires a refresh. The items field caches the last loaded list, so updateView can
 * show it again for the same group.
 */
package folder.sync

import app.R
import app.ui.base.BasePresenter2
import home.empty.Empty
import app.ui.state.UiModel
import app.util.retryFlowable
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.managers.getSuggestedFolders2
import com.welleno.android.core.data.managers.syncSuggestedFolders
import com.welleno.android.core.ui.avatar.LoadingAvatarItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Flowables
import java.util.concurrent.TimeUnit
import logging.Logger
import relay.EventRelay

/**
 * Presenter which is responsible for loading and syncing folders.
 */
interface FolderSyncPresenter<V : SuggestedHubHolderCallbacks?> : BasePresenter2<V> {
    /***************************************************/
    /*********** Fields ******/
    /***************************************************/
    val dataManager: DataManager
    /**
     * This is the group the cached items belong to; updateView compares the new id against it
     * before reusing items.
     */
    var groupId: String?
    val refreshRelay: EventRelay<Boolean>
    /**
     * Merged into the load pipeline; the sync pipeline pushes a query here once the initial sync
     * completes.
     */
    val eventRelay: EventRelay<SuggestedHubItemState>
    /**
     * Each start call disposes its previous subscription first, so at most one load subscription
     * and one sync subscription are live at a time.
     */
    var resultDisposable: Disposable?
    var syncDisposable: Disposable?
    val delayMillis: Long
    /**
     * null until the first load maps a result; resultConsumer treats null and an empty list the
     * same way when deciding on placeholders.
     */
    var items: List<DiffItem>?
    var syncState: InitialSyncState

    /***************************************************/
    /*********** Init ******/
    /***************************************************/

    fun getFolders(folderQuery: FolderQuery): Flowable<List<Folder>> {
        return dataManager.getSuggestedFolders2(folderQuery)
    }

    fun startSync(events: Flowable<SuggestedHubItemState>) {
        // When detached, this returns before disposing, so an existing subscription stays as it
        // was.
        if (!isAttached) {
            return
        }

        resultDisposable?.dispose()
        // Events from the caller and from eventRelay feed one pipeline, so a relayed query
        // restarts loading just like a caller's event does.
        resultDisposable = events
                .mergeWith(eventRelay.toFlowable(BackpressureStrategy.BUFFER))
                .compose(createResultTransformer())
                .subscribe(resultConsumer)
    }

    fun toResult(model: List<Folder>): UiModel<List<DiffItem>> {
        // Each folder becomes a FolderListItem, and an empty result may become a single Empty
        // item; the result is cached for updateView.
        val items = withPlaceholderIfEmpty(model.map { folder -> FolderListItem(FolderItem.from(folder)) })
        this.items = items
        return UiModel.success<List<DiffItem>>(items)
    }

    fun updateView(groupId: String?) {
        val items = this.items
        // A cached list is shown again only when the group id is unchanged; with no cache,
        // syncState goes back to NotStarted, so the next sync counts as initial and again triggers
        // a load and a refresh.
        if (items != null) {
            if (groupId == this.groupId) {
                view?.showItems(items)
            }
        }
        else {
            syncState = InitialSyncState.NotStarted
        }

        // This is assigned after the comparison, so the check above compares the new id with the
        // previous one.
        this.groupId = groupId
    }

    private fun createResultTransformer():
            FlowableTransformer<SuggestedHubItemState, UiModel<List<DiffItem>>> {
        // switchMap drops the inner stream of an earlier query when a new event arrives, so only
        // the latest query reaches the view. combineLatest waits until the folders, refreshRelay
        // and the timer have each emitted once; for example, if folders arrive but no refresh has
        // come, only the loading state is seen. An error becomes UiModel.error inside the inner
        // stream, so the outer subscription survives it. Results are observed on the main thread
        // because the consumer touches the view.
        return FlowableTransformer { events ->
            events.switchMap { event ->
                // Emits the folders once the delay has passed and a refresh was signalled.
                Flowables.combineLatest(
                        getFolders(event.query),
                        refreshRelay.toFlowable(BackpressureStrategy.BUFFER),
                        Flowable.timer(delayMillis, TimeUnit.MILLISECONDS)
                ) { folders, _, _ -> folders }
                        .map { folders -> toResult(folders) }
                        .onErrorReturn { error -> UiModel.error(error) }
                        .startWith(UiModel.loading<List<DiffItem>>())
            }.observeOn(AndroidSchedulers.mainThread())
        }
    }

    /***************************************************/
    /*********** Consumers ******/
    /***************************************************/

    val resultConsumer: Consumer<UiModel<List<DiffItem>>>
        get() = Consumer { result ->
            val error = result.error

            // The cases are checked in order: success shows the items; in progress shows
            // placeholders only when nothing is cached and delayMillis is positive; otherwise an
            // error is shown if present. Loading with a cached list therefore changes nothing, and
            // a missing view is skipped by the safe cast.
            if (result.success) {
                (view as? SuggestedHubHolderCallbacks)?.showItems(result.items!!)
            }
            else if (result.inProgress && (items?.isEmpty() == true || items == null) && delayMillis > 0) {
                (view as? SuggestedHubHolderCallbacks)?.showItems(LoadingAvatarItem.createPlaceholders())
            }
            else if (error != null) {
                (view as? SuggestedHubHolderCallbacks)?.showError(error)
            }
        }

    /**
     * The successful sync responses are only logged.
     */
    val syncObserver: Consumer<SyncResponse>
        get() = Consumer { Logger.debug("Sync complete") }

    /***************************************************/
    /*********** Sync ******/
    /***************************************************/

    fun syncFolder(folderQuery: FolderQuery): Flowable<SyncResponse> {
        return dataManager.syncSuggestedFolders(folderQuery)
                .retryFlowable()
    }

    fun startFolderSync(events: Flowable<SuggestedHubItemState>) {
        if (!isAttached) {
            return
        }

        syncDisposable?.dispose()
        // A sync error that reaches this subscriber is logged and ends the subscription; a later
        // startFolderSync call is needed to sync again.
        syncDisposable = events
                .compose(createSyncTransformer())
                .subscribe(syncObserver, Consumer { error -> Logger.debug("Sync failed: ${error.message}") })
    }

    private fun createSyncTransformer():
            FlowableTransformer<SuggestedHubItemState, SyncResponse> {
        return FlowableTransformer { events ->
            events
                    .flatMap { event ->
                        if (syncState == InitialSyncState.NotStarted) {
                            // Only NotStarted moves to InProgress; after Complete, later events
                            // sync without touching the state, so the feedback below happens once
                            // per reset in updateView.
                            syncState = InitialSyncState.InProgress
                        }

                        syncFolder(event.query)
                                .map { sync ->
                                    // The first finished sync triggers a folder load and a refresh.
                                    if (syncState == InitialSyncState.InProgress) {
                                        // The state becomes Complete before the relays fire, so
                                        // the load they trigger can already show the Empty item
                                        // for an empty result.
                                        syncState = InitialSyncState.Complete
                                        eventRelay.accept(SuggestedHubItemState(event.query))
                                        refreshRelay.accept(true)
                                    }

                                    sync
                                }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /***************************************************/
    /*********** Helpers ******/
    /***************************************************/

    private fun withPlaceholderIfEmpty(list: List<DiffItem>): List<DiffItem> {
        // The Empty item appears only once the initial sync has completed; for example, an empty
        // load while the sync is still InProgress is returned as an empty list.
        return if (list.isEmpty() && syncState == InitialSyncState.Complete) {
            listOf(
                    Empty(
                            title = R.string.menu_title_folder_hub_empty,
                            subtitle = R.string.message_help_empty_org_group_blink_channels,
                            buttonTitle = R.string.help_button_title
                    )
            )
        }
        else {
            list
        }
    }
}
