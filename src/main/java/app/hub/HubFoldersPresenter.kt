/*
 * A presenter for the hub screen of mandatory-read folders, which drives two streams.
 * subscribeSync turns each request into a sync through dataManager. subscribeHubItems turns each
 * request, plus internal syncEvents, into a folder query that buildHubItems turns into list rows.
 * The shared syncState goes from NotStarted to InProgress to Complete around the first successful
 * sync, and reaching Complete fires one syncEvents request so the list reloads and shows the empty
 * row instead of loading. Both subscribe methods do nothing without an attached view, and
 * onDestroy clears subscriptions and resets syncState.
 */
package app.hub

import app.di.ResourceIds3
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.refresh.RefreshPresenter.RefreshPresenterHelpers.disposeRefresh
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.folder.HubItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logging.Logger
import relay.Relay

class HubFoldersPresenter(override val dataManager: DataManager) :
    BasePresenter<HubScreen>(), RefreshPresenter<HubScreen, String> {
    private val disposables = CompositeDisposable()
    /**
     * The refresh subscription is held apart from disposables so that RefreshPresenter's
     * disposeRefresh can reach it through disposable and setDisposable.
     */
    private var refreshDisposable: Disposable? = null
    override val disposable: Disposable? get() = refreshDisposable

    override fun setDisposable(disposable: Disposable?) {
        refreshDisposable = disposable
    }

    private var syncState = InitialSyncState.NotStarted

    // Streams
    private val syncEvents = Relay.create<SyncRequest>()

    /**
     * The event is ignored, so every refresh runs the same sync flow.
     */
    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
        return dataManager.syncMandatoryReadsFlow()
    }

    override fun onDestroy() {
        disposables.clear()
        disposeRefresh()
        // The reset lets a later first sync fire the reload again.
        syncState = InitialSyncState.NotStarted
        super.onDestroy()
    }

    fun subscribeHubItems(
        events: Flowable<SyncRequest>
    ) {
        // Calling this before a view attaches subscribes nothing, so those requests are never
        // handled.
        if (!isViewAttached) {
            return
        }
        // The merge feeds the sync-triggered reload into the same pipeline, and the BUFFER
        // strategy holds relay requests the pipeline is not yet ready to take.
        disposables.add(
            events
                .mergeWith(this.syncEvents.toFlowable(BackpressureStrategy.BUFFER))
                .compose(hubItemsTransformer())
                .subscribe(hubItemsConsumer())
        )
    }

    fun subscribeSync(events: Flowable<SyncRequest>) {
        if (!isViewAttached) {
            return
        }
        disposables.add(
            events
                .compose(syncTransformer())
                .subscribe(syncResultConsumer())
        )
    }

    private fun hubItemsTransformer(): FlowableTransformer<SyncRequest, UiModel<List<HubItem>>> {
        // Each request runs its own query through flatMap, so results can arrive out of request
        // order. Errors become UiModel.error inside the inner flow, so the outer stream stays
        // alive.
        return FlowableTransformer { deliveryRequests: Flowable<SyncRequest> ->
            deliveryRequests
                .flatMap { ignored: SyncRequest ->
                    dataManager.getMandatoryReads()
                        .map { folders: List<Folder> ->
                            buildHubItems(
                                folders
                            )
                        }
                        .onErrorReturn { error: Throwable ->
                            UiModel.error(
                                error
                            )
                        }
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun syncTransformer(): FlowableTransformer<SyncRequest, UiModel<Any>> {
        return FlowableTransformer { folderRequests: Flowable<SyncRequest> ->
            folderRequests.flatMap { ignored: SyncRequest ->
                if (syncState === InitialSyncState.NotStarted) {
                    // Only the first request moves the state from NotStarted; later ones leave it
                    // unchanged.
                    syncState = InitialSyncState.InProgress
                }
                // If the first sync fails, the state stays InProgress, and the next successful
                // sync completes it and triggers the reload.
                dataManager.syncMandatoryReads()
                    .map { detailResponse: SyncResponse ->
                        // The first completed sync triggers a reload of the hub items
                        if (syncState === InitialSyncState.InProgress) {
                            // This guard limits the reload to once per presenter lifetime, until
                            // onDestroy resets the state.
                            syncState = InitialSyncState.Complete
                            syncEvents.accept(SyncRequest)
                        }
                        UiModel.emptySuccess()
                    }
                    .onErrorReturn { error: Throwable ->
                        UiModel.error(
                            error
                        )
                    }
            }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun buildHubItems(folders: List<Folder>): UiModel<List<HubItem>> {
        // An empty folder list may only mean the sync has not finished, so it shows the loading
        // row until syncState is Complete.
        if (folders.isEmpty()) {
            return if (syncState === InitialSyncState.Complete) {
                Logger.debug("Showing Empty")
                UiModel.success(listOf(HubItem.empty()))
            } else {
                Logger.debug("Showing Loading")
                UiModel.success(listOf(HubItem.loading()))
            }
        }
        // Each header appears at most once, just before the first folder of its kind. For example,
        // folders [outstanding A, read B, outstanding C] give banner, new header, A, read header,
        // B, C, so C lands under the read header.
        var hasShownHeaderMandatory = false
        var hasShownHeaderNonMandatory = false

        // The banner is always the first row of a non-empty list.
        val hubItems: List<HubItem> = ArrayList()
        (hubItems as ArrayList<HubItem>).add(HubItem.MandatoryReadsBanner())

        folders.map { f ->
            if (!hasShownHeaderMandatory && f.isOutstanding()) {
                hubItems.add(HubItem.mandatoryReadHeader(ResourceIds3.str_new_from_lower_7))
                hasShownHeaderMandatory = true
            }
            if (!hasShownHeaderNonMandatory && !f.isOutstanding()) {
                hubItems.add(HubItem.mandatoryReadHeader(ResourceIds3.str_read_lower_6));
                hasShownHeaderNonMandatory = true
            }
            hubItems.add(HubItem.Folder(FolderItem.from(f)))
        }
        return UiModel.success(hubItems as List<HubItem>)
    }

    /**
     * -------------- Consumers
     */
    private fun hubItemsConsumer(): Consumer<UiModel<List<HubItem>>> {
        // A success with null items, or a failure without a cause, updates nothing.
        return Consumer { result: UiModel<List<HubItem>> ->
            if (result.isSuccessful()) {
                val items = result.items
                if (items != null) {
                    view?.onReadsLoaded(items)
                }
            } else {
                result.errorCause?.let { error ->
                    view?.showError(error)
                }
            }
        }
    }

    private fun syncResultConsumer(): Consumer<UiModel<Any>> {
        // A successful sync only logs here; the list itself updates through the syncEvents reload.
        return Consumer { result: UiModel<Any> ->
            if (result.isSuccessful()) {
                Logger.info("Sync folders success")
            } else {
                result.errorCause?.let { error ->
                    Logger.error(error, "Sync folders failed")
                    view?.showError(error)
                }
            }
        }
    }
}
