/*
 * Shared list logic for conversation presenters, written as functions over a presenter that holds
 * the state. The items stream runs the sync for each group event. On the first response it moves
 * syncState to Complete and pushes a reload event and a loading signal through the presenter's
 * relays. The sync stream takes outside refresh events plus those reloads, combines stored
 * conversations with that signal and a delay timer, maps them to list items and renders them. Both
 * streams deliver on the Android main thread.
 */
package app.conversations

import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.groups.GroupConversationItem
import com.welleno.android.core.data.model.ui.groups.GroupConversationLoadingMoreItem
import com.welleno.android.core.ui.avatar.LoadingAvatarItem
import home.empty.Empty
import events.GroupIdEvent
import app.group.GroupConversation
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Flowables
import java.util.concurrent.TimeUnit
import mvp.Presenter
import sync.N
import sync.Z
import app.ui.state.UiModel

interface ConversationListPresenter<V : DiffItemsView> : Presenter<V> {
    var syncState: InitialSyncState
    val reloadSubject: PublishRelay<GroupIdEvent>
    val loadingSubject: PublishRelay<Boolean>
    var loadDisposable: Disposable?
    var pagingDisposable: Disposable?
    var groupId: String?
    var items: List<DiffItem>?
    val delayMillis: Long

    fun fetchSyncResponses(event: GroupIdEvent): Flowable<SyncResponse>
    fun fetchConversations(event: GroupIdEvent): Flowable<List<GroupConversation>>

    fun mapItems(items: List<GroupConversation>): UiModel<List<DiffItem>>

    val resultConsumer: Consumer<UiModel<List<DiffItem>>>

    fun createEmptyState(): Empty

    object PresenterLogic {

        fun <V : DiffItemsView> subscribeSync(
            presenter: ConversationListPresenter<V>,
            refreshEvents: Flowable<GroupIdEvent>
        ) {
            // Returns without subscribing when isTrackingEnabled is false.
            if (!presenter.isTrackingEnabled) return

            // The previous subscription is disposed first so that calling this again does not
            // leave two renderers running.
            presenter.loadDisposable?.dispose()
            // Reload events from the relay are merged with the caller's events; LATEST keeps only
            // the newest reload if the consumer falls behind.
            presenter.loadDisposable = applySyncTransform(
                presenter,
                refreshEvents.mergeWith(presenter.reloadSubject.toFlowable(BackpressureStrategy.LATEST))
            ).subscribe(presenter.resultConsumer)
        }

        fun <V : DiffItemsView> subscribeItems(
            presenter: ConversationListPresenter<V>,
            refreshEvents: Flowable<GroupIdEvent>
        ) {
            if (!presenter.isTrackingEnabled) return

            presenter.pagingDisposable?.dispose()
            presenter.pagingDisposable = applyItemsTransform(
                presenter,
                refreshEvents
            ).subscribe(errorConsumer(presenter))
        }

        /**
         * With a cached list, the items are shown again only when the group is unchanged, and the
         * new ID is stored either way. Without a cached list, the sync state goes back to
         * NotStarted so the next items event starts a fresh first sync. For example, refreshing
         * group A while A's list is cached shows it again, but switching to B only records B.
         */
        fun <V : DiffItemsView> refreshGroup(presenter: ConversationListPresenter<V>, groupId: String?) {
            val items = presenter.items
            if (items != null) {
                if (groupId == presenter.groupId) {
                    presenter.view?.showItems(items)
                }
                presenter.groupId = groupId
            } else {
                presenter.groupId = groupId
                presenter.syncState = InitialSyncState.NotStarted
            }
        }

        fun <V : DiffItemsView> mapToResult(
            presenter: ConversationListPresenter<V>,
            groups: List<GroupConversation>
        ): UiModel<List<DiffItem>> {
            // Dirty conversations become the loading-more row and the others become conversation
            // items; the result, including any empty-state item, is cached in presenter.items
            // before it is wrapped as a success.
            return withEmptyState(
                presenter,
                groups.map { conversation -> if (conversation.isDirty == true) GroupConversationLoadingMoreItem else GroupConversationItem.from(conversation) }
            ).also {
                presenter.items = it
            }.let { UiModel.success(it) }
        }

        fun <V : DiffItemsView> createResultConsumer(
            presenter: ConversationListPresenter<V>
        ): Consumer<UiModel<List<DiffItem>>> {
            return Consumer { renderResult(presenter, it) }
        }

        private fun <V : DiffItemsView> renderResult(
            presenter: ConversationListPresenter<V>,
            result: UiModel<List<DiffItem>>
        ) {
            val error = result.errorCause
            // Checked in order: success shows the items. An in-progress model shows avatar
            // placeholders only when nothing is cached and delayMillis is positive. Otherwise an
            // error is shown if one is present, and any other in-progress model shows nothing.
            when {
                result.isSuccessful() -> {
                    presenter.view?.showItems(result.items!!)
                }
                result.isInProgress() && ((presenter.items?.isEmpty() == true)
                        || presenter.items == null) && presenter.delayMillis > 0L -> {
                    presenter.view?.showItems(LoadingAvatarItem.createPlaceholders())
                }
                error != null -> {
                    presenter.view?.showError(error)
                }
            }
        }

        private fun logSyncResult(result: UiModel<*>) {
            if (result.errorCause != null) {
                Timber.Forest.e(result.errorCause, "Error syncing Conversations")
            } else {
                Timber.Forest.d("Synced Conversations")
            }
        }

        private fun <V : DiffItemsView> applySyncTransform(
            presenter: ConversationListPresenter<V>,
            refreshEvents: Flowable<GroupIdEvent>
        ): Flowable<UiModel<List<DiffItem>>> {
            return refreshEvents.compose(syncTransformer(presenter))
        }

        private fun <V : DiffItemsView> errorConsumer(
            presenter: ConversationListPresenter<V>
        ): Consumer<UiModel<Any>> {
            // Results of the items stream are only logged, never rendered.
            return Consumer { logSyncResult(it) }
        }

        private fun <V : DiffItemsView> applyItemsTransform(
            presenter: ConversationListPresenter<V>,
            refreshEvents: Flowable<GroupIdEvent>
        ): Flowable<UiModel<Any>> {
            return refreshEvents.compose(itemsTransformer(presenter))
        }

        private fun <V : DiffItemsView> syncTransformer(
            presenter: ConversationListPresenter<V>
        ): FlowableTransformer<GroupIdEvent, UiModel<List<DiffItem>>> {
            // combineLatest waits until all three sources have emitted. loadingSubject is a
            // PublishRelay that gets true in itemsTransformer when a first sync completes, and a
            // signal sent before this combine subscribes is missed. Later changes to stored
            // conversations then pass straight through. The leading loading model lets
            // renderResult show placeholders, and onErrorReturn delivers a failure as an error
            // model.
            return FlowableTransformer { upstream ->
                upstream
                    .N { event ->
                        // Emits the latest conversations only once the loading signal and the delay timer have fired
                        Flowables.combineLatest(
                            presenter.fetchConversations(event),
                            presenter.loadingSubject.toFlowable(BackpressureStrategy.BUFFER),
                            Flowable.timer(
                                presenter.delayMillis,
                                TimeUnit.MILLISECONDS
                            )
                        ) { conversations, _: Boolean, _: Long -> conversations }
                            .map { mapItems(presenter, it) }
                            .onErrorReturn { onLoadError(it) }
                            .startWith(UiModel.loading())
                    }
                    .Z(AndroidSchedulers.mainThread())
            }
        }

        private fun <V : DiffItemsView> itemsTransformer(
            presenter: ConversationListPresenter<V>
        ): FlowableTransformer<GroupIdEvent, UiModel<Any>> {
            return FlowableTransformer { upstream ->
                upstream
                    .N { event ->
                        if (presenter.syncState == InitialSyncState.NotStarted) {
                            // An event while NotStarted marks the sync InProgress; an event while
                            // InProgress or Complete leaves the state unchanged.
                            presenter.syncState = InitialSyncState.InProgress
                        }
                        presenter
                            .fetchSyncResponses(event)
                            .map {
                                // Only the first response after the state became InProgress
                                // completes the sync and sends both the group reload and the
                                // loading signal that unblocks the sync stream's combine. Later
                                // responses only yield a complete model. After refreshGroup resets
                                // the state, the next event repeats this.
                                if (presenter.syncState == InitialSyncState.InProgress) {
                                    presenter.syncState = InitialSyncState.Complete
                                    presenter.reloadSubject.accept(GroupIdEvent(event.groupId))
                                    presenter.loadingSubject.accept(true)
                                }

                                UiModel.complete<Any>()
                            }
                            .onErrorReturn { onSyncError(it) }
                    }
                    .Z(AndroidSchedulers.mainThread())
            }
        }

        private fun <V : DiffItemsView> mapItems(
            presenter: ConversationListPresenter<V>,
            items: List<GroupConversation>
        ): UiModel<List<DiffItem>> {
            return presenter.mapItems(items)
        }

        private fun onLoadError(it: Throwable): UiModel<List<DiffItem>> {
            return UiModel.error(it)
        }

        private fun onSyncError(it: Throwable): UiModel<Any> {
            return UiModel.error(it)
        }

        private fun <V : DiffItemsView> withEmptyState(
            presenter: ConversationListPresenter<V>,
            items: List<DiffItem>
        ): List<DiffItem> {
            // An empty list becomes a single empty-state item only once the sync is Complete;
            // before that it stays empty.
            return if (items.isEmpty() && presenter.syncState == InitialSyncState.Complete)
                listOf(presenter.createEmptyState())
            else
                items
        }
    }
}
