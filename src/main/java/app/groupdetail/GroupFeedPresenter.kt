/*
 * Drives a group detail screen by turning fetch events into a flat list of DiffItems for the view,
 * while running feed page syncs alongside. Fetch events, merged with initialDataSubject, go
 * through stateTransformer into combineGroupState, which combines the group, its members, the
 * stored feed and the account into a GroupDetailUiModel that stateConsumer hands to the view. Sync
 * events pass through a ReactiveBuffering stage keyed on loadingSubject. syncValreLio then loads a
 * page and moves initialSyncState from NotStarted through InProgress to Complete, replaying the
 * fetch event once so the list is rebuilt without its loading markers. attachGroup must run before
 * bindGroupEvents and bindFeedSync, since both return early while no view is attached.
 */
package app.groupdetail

import app.conversations.ConversationsCarouselItem
import app.conversations.ConversationsCarouselModel
import app.logging.Logger
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.ui.base.BasePresenter
import app.ui.base.DataManagedView
import app.ui.separator.SeparatorItem
import app.ui.state.UiModel
import app.util.ReactiveBuffering
import app.util.retryFlowable
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.feed.FeedEvent
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem
import com.jakewharton.rxrelay2.PublishRelay
import feed.carousel.CarouselIcons
import feed.carousel.EmptyStateResources
import feed.carousel.Labels
import feed.carousel.SeparatorIcons
import folder.sync.SuggestedHubItemsCarousel
import group.detail.DetailItem
import group.detail.FetchEvent
import group.detail.GroupDetailUiModel
import group.detail.SyncEvent
import com.welleno.android.core.data.model.ui.directory.DirectoryItem.EmptyItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GroupFeedPresenter(
    override val dataManager: DataManager
) : BasePresenter<GroupDetailView>(), DataManagedView<GroupDetailView>, RefreshPresenter<GroupDetailView, FetchEvent> {

    private var viewDisposable: Disposable? = null
    /**
     * Replaced on each bindFeedSync call, with the old subscription disposed first, and disposed
     * in onDestroy.
     */
    private var feedSyncDisposable: Disposable? = null
    /**
     * Replaced on each bindGroupEvents call, with the old subscription disposed first, and
     * disposed in onDestroy.
     */
    private var groupEventsDisposable: Disposable? = null
    /**
     * Shared by joinGroup and leaveGroup: starting either one disposes whichever membership call
     * is still pending, so only the latest request reports back.
     */
    private var membershipDisposable: Disposable? = null
    /**
     * Set only by attachGroup; until then joinGroup and leaveGroup just log.
     */
    private var groupId: String? = null
    /**
     * Set on every attachGroup call. Members wait this long before their first combined list, and
     * the folder and conversations carousels receive it too; when it is zero, an empty unsynced
     * feed gets no loading placeholder.
     */
    private var loadDelayMillis: Long = 0L
    /**
     * Last model built by combineGroupState. A new fetch event starts from it instead of the
     * buildInitialState skeleton, so the screen keeps its content while sources reload.
     */
    private var cachedState: GroupDetailUiModel? = null
    private var isDestroyed = false
    /**
     * Receives false when a sync event starts loading, and true after each sync result, after
     * loadMore and whenever loadModel emits.
     */
    private val loadingSubject = PublishProcessor.create<Boolean>()
    /**
     * A PublishRelay only delivers to current subscribers, so the fetch event replayed on first
     * sync completion is lost if bindGroupEvents has not subscribed yet.
     */
    private var initialDataSubject = PublishRelay.create<FetchEvent>()
    /**
     * Only syncValreLio changes it, and nothing in this class sets it back to NotStarted, so the
     * first-sync replay happens once per presenter; addFeedItems reads it for the separator
     * spinner and the feed placeholders.
     */
    private var initialSyncState: InitialSyncState = InitialSyncState.NotStarted

    /**
     * Each sync event loads its page in its own inner stream, and errors become UiModel.error
     * there, so one failed page does not end the outer sync stream.
     */
    private val syncValreLio = FlowableTransformer<SyncEvent, UiModel<Any>> { events ->
        events
            .flatMap { event ->
                loadingSubject.onNext(false)

                // Only the first sync moves the state to InProgress; later events leave it
                // unchanged.
                if (initialSyncState == InitialSyncState.NotStarted) {
                    initialSyncState = InitialSyncState.InProgress
                }

                dataManager.loadFeedPage(event.feedSync.firstPage, event.feedSync.feedQuery)
                    .retryFlowable()
                    .map { result ->
                        if (initialSyncState == InitialSyncState.InProgress) {
                            // Example: if the first page load fails, onErrorReturn runs instead
                            // and the state stays InProgress; the next successful sync then
                            // completes it and replays that sync's fetch event.
                            initialSyncState = InitialSyncState.Complete
                            // Replaying makes stateTransformer rebuild the list now that the state
                            // is Complete, clearing the separator spinner and turning an empty
                            // feed into its empty-state item.
                            initialDataSubject.accept(event.fetchEvent)
                        }
                        // The loaded page is not passed on from here; the list picks it up through
                        // observeValreLio. This result only tells syncResultConsumer that the
                        // sync finished.
                        UiModel.loading<Any>()
                    }
                    .onErrorReturn { syncError ->
                        UiModel.error(syncError)
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each fetch event gets its own combined stream with errors mapped to UiModel.error inside it,
     * so the outer stream keeps handling later events.
     */
    private val stateTransformer
            : FlowableTransformer<FetchEvent, UiModel<GroupDetailUiModel>> =
        FlowableTransformer { events ->
            events.flatMap { fetchEvent ->
                combineGroupState(fetchEvent)
                    .map { data -> UiModel.success<GroupDetailUiModel>(data) }
                    .onErrorReturn { error -> UiModel.error<GroupDetailUiModel>(error) }
            }.observeOn(AndroidSchedulers.mainThread())
        }

    /**
     * combineLatest emits only after all five sources have emitted, so the timer holds back the
     * first real list. Example: with loadDelayMillis 300 and isMember true, the first combined
     * model arrives no earlier than 300 ms; non-members get a zero timer. Until then startWith
     * shows the cached or skeleton state.
     */
    private fun combineGroupState(fetchEvent: FetchEvent): Flowable<GroupDetailUiModel> =
        Flowable
            .combineLatest(
                Flowable.timer(if (fetchEvent.isMember) loadDelayMillis else 0L, TimeUnit.MILLISECONDS),
                dataManager.groupItem(fetchEvent.groupId),
                dataManager.members(fetchEvent.groupId),
                dataManager.getValreLio(fetchEvent.feedQuery),
                dataManager.getAccount(),
                Function5<
                        Long,
                        GroupItem,
                        List<GroupMemberItem>,
                        List<FeedEventModel>,
                        Account,
                        GroupDetailUiModel> { _, group, members, valreLio, account ->
                    val initialItems = mutableListOf<DiffItem>().addGroupInfoItem(group).apply {
                        addMembersItem(group, members)

                        // Membership here comes from the loaded group, not the fetch event; a null
                        // isMember counts as not a member and gets the footer.
                        if (group.isMember == true) {
                            addFolderItem(group)
                                .addGroupHeaderItem(group)
                                .addFeedItems(
                                    fetchEvent.feedQuery,
                                    valreLio.map(FeedListItem::FeedEvent),
                                    account
                                )
                        } else {
                            addFooterItem()
                        }
                    }

                    // Each built model is cached so a later fetch event can start from it.
                    return@Function5 GroupDetailUiModel(group, initialItems).also { cachedState = it }
                })
            .startWith(cachedState ?: buildInitialState(fetchEvent))
            .subscribeOn(Schedulers.computation())

    /**
     * Skeleton shown before any data arrives: the title in its loading form and a members
     * placeholder, plus, for members, the folder and conversations items and a feed section built
     * from an empty list.
     */
    private fun buildInitialState(fetchEvent: FetchEvent): GroupDetailUiModel {
        val group = GroupItem.loading(fetchEvent.groupId)

        return GroupDetailUiModel(
            group,
            mutableListOf<DiffItem>()
                .addGroupInfoItem(group).apply {

                    addHeaderItem()

                    // Uses the fetch event's membership because no group data exists yet; the
                    // empty list then yields a loading placeholder, an empty-state item or
                    // nothing, depending on initialSyncState and loadDelayMillis.
                    if (fetchEvent.isMember) {
                        addFolderItem(group)
                            .addGroupHeaderItem(group)
                            .addFeedItems(fetchEvent.feedQuery, emptyList(), Account())
                    }
                }
        )
    }

    private fun MutableList<DiffItem>.addHeaderItem() =
        apply { add(DetailItem.MembersLoading) }

    private fun MutableList<DiffItem>.addGroupHeaderItem(group: GroupItem) =
        apply {
            // The conversations carousel is added only when the user is opted out and not
            // authenticated; otherwise nothing is added.
            if (dataManager.isOptedOut()) {
                if (!dataManager.isAuthenticated()) {
                    add(ConversationsCarouselItem(
                        group,
                        ConversationsCarouselModel(
                            Labels.conversationsTitle,
                            CarouselIcons.conversations
                        ),
                        loadDelayMillis
                    ))
                }
            }
        }

    /**
     * Takes the place of the folder, conversations and feed sections for a group not marked as a
     * member.
     */
    private fun MutableList<DiffItem>.addFooterItem() =
        apply {
            add(EmptyItem(
                imageRes = EmptyStateResources.image,
                titleRes = Labels.notMemberTitle,
                subtitleRes = Labels.notMemberMessage
            ))
        }

    private fun MutableList<DiffItem>.addGroupInfoItem(group: GroupItem) =
        apply {
            add(
                DetailItem.TitleItem(
                    group.isLoading,
                    group.displayName,
                    group.description
                )
            )
        }

    private fun MutableList<DiffItem>.addFolderItem(group: GroupItem) =
        apply {
            // A group without an id gets no folder carousel.
            group.id?.let { groupId ->
                add(
                    SuggestedHubItemsCarousel(
                        FolderQuery.Filtered(null, groupId),
                        loadDelayMillis
                    )
                )
            }
        }

    private fun MutableList<DiffItem>.addMembersItem(group: GroupItem, members: List<GroupMemberItem>) =
        apply {
            add(
                DetailItem.MembersItem(
                    group,
                    members
                )
            )
        }

    /**
     * Order matters: the loading placeholder is checked before the empty one, so
     * emptyFeedPlaceholder sees FeedEventLoading as a non-empty list and keeps it. Example: an
     * empty feed in the Complete state gives one empty-state item; an empty feed in InProgress
     * with loadDelayMillis 0 gives only the separator.
     */
    private fun MutableList<DiffItem>.addFeedItems(
        feedQuery: FeedQuery,
        valreLio: List<DiffItem>,
        account: Account
    ): MutableList<DiffItem> {
        val items = valreLio
            .appendLoadingMore(feedQuery)
            .loadingFeedPlaceholder()
            .emptyFeedPlaceholder()

        // Only FeedEvent items with a non-null event are passed to augmentCard and
        // augmentComments, always as non-previews.
        items.augmentValreLio(account, false)

        return apply {
            // The separator shows its loading state until initialSyncState reaches Complete.
            add(SeparatorItem(
                titleRes = Labels.feedTitle,
                buttonEndTitle = Labels.feedButton,
                buttonEndIcon = SeparatorIcons.feedButton,
                isLoading = (initialSyncState != InitialSyncState.Complete)
            ))

            addAll(items)
        }
    }

    // Replaces a trailing "load more" marker event with the loading-more item
    private fun List<DiffItem>.appendLoadingMore(
        feedQuery: FeedQuery
    ) = let { events ->
        val lastItem = events.lastOrNull()

        // Example: [e1, e2, marker], where marker's eventId equals FeedEvent.loadingMoreId(false,
        // feedQuery), becomes [e1, e2, LoadingMore]; an empty list or any other last item is
        // returned unchanged.
        if (
            lastItem is FeedListItem.FeedEvent
            && lastItem.event?.eventId == FeedEvent.loadingMoreId(false, feedQuery)
        ) {
            events.subList(0, events.size - 1) + FeedListItem.LoadingMore()
        } else {
            events
        }
    }

    private fun List<DiffItem>.emptyFeedPlaceholder(): List<DiffItem> {
        // Requiring Complete keeps an empty list from being shown as an empty feed while the first
        // sync is still running.
        return if (isEmpty() && initialSyncState == InitialSyncState.Complete) {
            listOf(
                EmptyItem(
                    imageRes = EmptyStateResources.image,
                    titleRes = Labels.emptyFeedTitle,
                    subtitleRes = Labels.emptyFeedMessage
                )
            )
        } else {
            this
        }
    }

    private fun List<DiffItem>.loadingFeedPlaceholder(): List<DiffItem> {
        // With no load delay nothing is added here, so the feed section stays empty until data or
        // the Complete state arrives.
        return if (isEmpty() && initialSyncState != InitialSyncState.Complete && loadDelayMillis > 0) {
            listOf(FeedListItem.FeedEventLoading)
        } else {
            this
        }
    }

    // Stops at the first event that already has its extras added
    private fun List<DiffItem>.augmentValreLio(account: Account, isPreview: Boolean) {
        forEach { item ->
            if (item is FeedListItem.FeedEvent) {
                val event = item.event

                if (event != null) {
                    if (event.extrasAdded) {
                        // Non-local return: leaves augmentValreLio itself, not just this
                        // iteration.
                        return
                    }

                    event.augmentCard(isPreview)
                    event.augmentComments(isPreview, account)
                }
            }
        }
    }

    // Event handlers
    fun bindGroupEvents(events: Flowable<FetchEvent>) {
        if (!isViewAttached()) {
            return
        }

        // Rebinding drops the previous stream, so only the latest events source drives the view.
        groupEventsDisposable?.dispose()

        // Merging initialDataSubject sends the replayed fetch event through the same state
        // pipeline as the view's own events.
        val eventStream = events.mergeWith(
            initialDataSubject.toFlowable(BackpressureStrategy.BUFFER)
        )

        groupEventsDisposable = groupEventsFlow(eventStream).subscribe(stateConsumer)
    }

    /** Lets the sync events held while a page loads through. */
    fun loadMore() = loadingSubject.onNext(true)

    fun bindFeedSync(events: Flowable<SyncEvent>) {
        if (!isViewAttached()) {
            return
        }

        feedSyncDisposable?.dispose()

        // syncValreLio and syncResultConsumer write to the same loadingSubject this stage is keyed
        // on: false at each sync start, true after each result.
        val eventStream = events
            .compose(ReactiveBuffering
                .pauseWhen<SyncEvent>(loadingSubject, true)
            )

        feedSyncDisposable = syncFeed(eventStream).subscribe(syncResultConsumer)
    }

    fun joinGroup() {
        if (groupId != null) {
            // Disposing here cancels an earlier join or leave that is still running, so the last
            // request wins.
            membershipDisposable?.dispose()

            membershipDisposable = dataManager
                .joinGroup(groupId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::joinGroupError,
                    onNext = ::onJoinGroupSuccess
                )
        } else {
            Logger.debug("Missing group ID, this is a developer issue")
        }
    }

    private fun onJoinGroupSuccess(resource: ApiResource<*>) {
        // Delivered on the main thread by observeOn; nothing reaches the view if it is null.
        view?.onGroupJoined()

        Logger.info("Joined group.")
    }

    private fun joinGroupError(it: Throwable) {
        Logger.error(it, "Error joining group")
    }

    fun leaveGroup() {
        if (groupId != null) {
            membershipDisposable?.dispose()

            membershipDisposable = dataManager
                .leaveGroup(groupId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::leaveGroupError,
                    onNext = ::onLeaveGroupSuccess
                )
        } else {
            Logger.debug("Missing group ID, this is a developer issue")
        }
    }

    private fun onLeaveGroupSuccess(resource: ApiResource<*>) {
        Logger.info("Left group.")
        view?.onGroupLeft()
    }

    private fun leaveGroupError(it: Throwable) {
        Logger.error(it, "Error leaving group")
    }

    // Consumers and core logic
    private val stateConsumer = Consumer<UiModel<GroupDetailUiModel>> { state ->
        val error = state.error
        // An error wins; when there is none and items is null, the view is left as it is.
        if (error != null) {
            view?.showError(error)
        } else {
            state.items?.let { items -> view?.showGroupDetail(items) }
        }
    }

    private fun syncFeed(events: Flowable<SyncEvent>): Flowable<UiModel<Any>> =
        events.compose(syncValreLio)

    /**
     * Pushes true after every result, whether success or error, and only logs errors, so a failed
     * page never reaches the view.
     */
    private val syncResultConsumer = Consumer<UiModel<Any>> { result ->
        loadingSubject.onNext(true)

        val error = result.error
        if (error != null) {
            Logger.warn(error, "Error syncing feed")
        }
    }

    private fun groupEventsFlow(events: Flowable<FetchEvent>): Flowable<UiModel<GroupDetailUiModel>> =
        events.compose(stateTransformer)

    // Integration points with RefreshPresenter
    override fun loadModel(event: RefreshEvent<FetchEvent>): Flowable<SyncResponse.Success> =
        Flowable
            .combineLatest(
                dataManager.syncFeedForQuery(event.model!!.feedQuery),
                dataManager
                    .getGroup(event.model!!.groupId)
                    .toFlowable(BackpressureStrategy.BUFFER),
                dataManager.syncGroupMembers(event.model!!.groupId),
                dataManager.syncFolders(FolderQuery.Filtered(null, event.model!!.groupId)),
                Function4<
                        SyncResponse,
                        ApiResource<*>,
                        SyncResponse,
                        SyncResponse, SyncResponse.Success> { _, _, _, _ ->

                    loadingSubject.onNext(true)

                    // event.model must be non-null, since each source reads it with !!. Success is
                    // emitted once all four syncs have emitted and again whenever any of them
                    // emits later, each time also pushing true to loadingSubject.
                    SyncResponse.Success
                })

    /**
     * Backs the RefreshPresenter property with viewDisposable, which setDisposable replaces.
     */
    override val disposable: Disposable?
        get() = viewDisposable

    override fun setDisposable(disposable: Disposable?) {
        viewDisposable = disposable
    }

    override fun onDestroy() {
        isDestroyed = true

        // A slot whose stream was never bound is still null, and the ?. calls skip it.
        feedSyncDisposable?.dispose()
        groupEventsDisposable?.dispose()
        membershipDisposable?.dispose()

        clearSubscriptions()

        super.onDestroy()
    }

    fun attachGroup(groupId: String, loadDelayMillis: Long, view: GroupDetailView?) {
        this.loadDelayMillis = loadDelayMillis

        // Keeping the cache for the same group lets a reattach start from the last list, while a
        // different group never shows the previous group's data.
        if (groupId != this@GroupFeedPresenter.groupId) {
            this@GroupFeedPresenter.cachedState = null
        }

        this@GroupFeedPresenter.groupId = groupId

        // Loading starts through refreshGroup and syncGroupMembersSilently before super.attach
        // makes the view available to the bind methods.
        refreshGroup(groupId)

        dataManager.syncGroupMembersSilently(groupId)

        super.attach(view)
    }
}
