/*
 * Loads and syncs one group's channels for the list view and caches the last list it built.
 * Loading and syncing are separate streams. Each load event fetches channels and splits them into
 * sections headed by separators. Each sync event with a new position starts a sync. The first sync
 * to finish sends its event into reloadEvents, which is merged into the load stream, so the list
 * reloads once after the initial sync. Results are shown on the main thread and only while a view
 * is attached.
 */
package app.channels

import channels.ui.ChannelsUiEvent
import app.group.GroupConversation
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.refresh.RefreshPresenter.RefreshPresenterHelpers.disposeRefresh
import app.ui.separator.SeparatorItem
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.groups.GroupConversationItem
import com.welleno.android.core.data.model.ui.groups.GroupConversationLoadingMoreItem
import directory.ui.R
import groups.BaseGroupPresenter
import home.empty.Empty
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logging.Logger
import relay.EventRelay
import javax.inject.Inject

class ChannelsPresenter @Inject constructor(
    override val dataManager: DataManager
) : BaseGroupPresenter<ChannelsView>(dataManager), RefreshPresenter<ChannelsView, String> {

    /**
     * Kept for the refresh helpers through disposable and setDisposable, and disposed by
     * disposeRefresh on detach.
     */
    private var refreshDisposable: Disposable? = null

    override val disposable: Disposable? get() = refreshDisposable

    override fun setDisposable(disposable: Disposable?) {
        refreshDisposable = disposable
    }

    private var groupId: String? = null

    private var channelsDisposables = CompositeDisposable()

    private var syncDisposables = CompositeDisposable()

    /**
     * The last list built by toChannelItems; attachView shows it at once when the same group is
     * attached again.
     */
    private var items: List<DiffItem> = emptyList()

    /**
     * Only this class assigns it, and nothing sets it back to NotStarted, so the reload after the
     * initial sync happens once for each presenter instance.
     */
    private var initialSyncState = InitialSyncState.NotStarted

    // Feeds a sync event back into the channels stream once the initial sync completes
    private var reloadEvents: EventRelay<ChannelsUiEvent>? = EventRelay.create()

    fun attachView(baseView: ChannelsView, groupId: String) {
        super.attachView(baseView)
        // Compared before the field is overwritten, ignoring case: with "abc" cached, attaching
        // "ABC" re-shows the cached items.
        if (items.isNotEmpty() && groupId.equals(this.groupId, ignoreCase = true)) {
            view?.showChannels(items)
        }
        this.groupId = groupId
    }

    fun subscribeChannels(events: Flowable<ChannelsUiEvent>) {
        // Clearing first means a second call does not leave two load streams running.
        channelsDisposables.clear()
        // The caller's events are merged with reloadEvents, and only the latest reload is kept
        // under backpressure.
        channelsDisposables.add(
            loadChannels(events.mergeWith(reloadEvents?.toFlowable(BackpressureStrategy.LATEST)))
                .subscribe(channelsConsumer())
        )
    }

    fun observeEvents(events: Flowable<ChannelsUiEvent>) {
        syncDisposables.clear()
        syncDisposables.add(sync(events).subscribe(syncConsumer()))
    }

    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
        // Throws if the refresh event carries no model.
        return dataManager.refreshChannels(event.model!!)
    }

    override fun detachView() {
        channelsDisposables.clear()
        syncDisposables.clear()
        // Also asks the data layer to clear this group's channels, while items and
        // initialSyncState are kept.
        groupId?.let { dataManager.clearChannels(it) }
        disposeRefresh()
        super.detachView()
    }

    /**
     * An empty list becomes a single Empty item with the no-channels title and message.
     */
    fun List<DiffItem>.withEmptyState(): List<DiffItem> =
        if (isEmpty()) {
            listOf(
                Empty(
                    title = R.string.no_channels,
                    subtitle = R.string.no_channels_message
                )
            )
        } else {
            this
        }

    private fun loadChannels(events: Flowable<ChannelsUiEvent>): Flowable<UiModel<List<DiffItem>>> =
        events.compose(channelsTransformer())

    /**
     * flatMap starts a separate getChannels query for each event, so overlapping queries all
     * deliver. Each query emits loading first, and an error becomes an error model inside the
     * inner stream, so the outer stream keeps running.
     */
    private fun channelsTransformer(): FlowableTransformer<ChannelsUiEvent, UiModel<List<DiffItem>>> =
        FlowableTransformer { events ->
            events.flatMap { event ->
                dataManager.getChannels(event.groupId)
                    .map { toChannelItems(it) }
                    .onErrorReturn { UiModel.error(it) }
                    .startWith(UiModel.loading())
            }.observeOn(AndroidSchedulers.mainThread())
        }

    private fun channelsConsumer(): Consumer<UiModel<List<DiffItem>>> = Consumer { model ->
        if (isViewAttached) {
            view?.setRefreshing(model.inProgress)
            if (model.success) {
                view?.showChannels(model.items)
            } else {
                model.error?.let { view?.onError(it) }
            }
        }
    }

    private fun sync(events: Flowable<ChannelsUiEvent>): Flowable<UiModel<Any>> =
        events.compose(syncTransformer())

    /**
     * Consecutive events with the same position are dropped, so positions 5, 5, 7 start syncs for
     * 5 and 7 only. Each sync emits loading first, and errors become error models.
     */
    private fun syncTransformer(): FlowableTransformer<ChannelsUiEvent, UiModel<Any>> =
        FlowableTransformer { events ->
            events.distinctUntilChanged(ChannelsUiEvent::position)
                .flatMap { event ->
                    if (initialSyncState == InitialSyncState.NotStarted) {
                        initialSyncState = InitialSyncState.InProgress
                    }
                    dataManager.syncChannels(event.groupId)
                        .map { _: SyncResponse ->
                            if (initialSyncState == InitialSyncState.InProgress) {
                                // The first response while InProgress completes the initial sync
                                // and re-sends its event on reloadEvents, which runs one more load
                                // in the merged stream.
                                initialSyncState = InitialSyncState.Complete
                                reloadEvents?.accept(event)
                            }
                            UiModel.complete<Any>()
                        }
                        .onErrorReturn { UiModel.error(it) }
                        .startWith(UiModel.loading())
                }.observeOn(AndroidSchedulers.mainThread())
        }

    private fun syncConsumer(): Consumer<UiModel<Any>> = Consumer {
        // Logs once for every model, loading and error models included.
        Logger.debug("Synced channels")
    }

    // Splits the conversations into sections, each headed by a separator
    private fun toChannelItems(conversations: List<GroupConversation>): UiModel<List<DiffItem>> {
        // groupBy keeps keys in order of first appearance. Active A, inactive B and active C give
        // a joined separator, A, C, then an other separator and B.
        val items = mutableListOf<DiffItem>()
        conversations.groupBy { it.isActive }.forEach { (_, section) ->
            section.forEachIndexed { index, conversation ->
                if (index == 0) {
                    if (conversation.isActive) {
                        items.add(SeparatorItem(R.string.joined_channels))
                    } else {
                        items.add(SeparatorItem(R.string.other_channels))
                    }
                }
                // isLoading is nullable, and only true gives the loading row.
                if (conversation.isLoading == true) {
                    // A loading conversation is shown as the loading-more row, and a separator is
                    // still added when it opens a section.
                    items.add(GroupConversationLoadingMoreItem)
                } else {
                    items.add(GroupConversationItem.from(conversation))
                }
            }
        }
        // Cached with the empty state applied, which is the same list the success model carries.
        this.items = items.withEmptyState()
        return UiModel.success(this.items)
    }
}
