/*
 * Builds the home screen's list of rows and hands it to the attached view. Calling onEvents starts
 * a sync of the default hub folder and, for each dismissal event, rebuilds the rows by combining
 * the task UI state with the featured flag, cancelling any build still running. Each build result
 * is wrapped in a UiModel as success or error, delivered on the main thread, passed through
 * ReactiveBuffering.pauseWhen with refreshProcessor, and then shown with showError or showContent.
 * Only one event subscription is held: a later onEvents call disposes the earlier one, and
 * onDestroy disposes it as well.
 */
package app.home

import app.carousel.model.GroupItemsCarousel
import app.carousel.model.GroupItemsCarouselModel
import app.feed.featured.FeaturedPostItem
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import app.uistate.DiffListItem
import app.uistate.ValreLio
import app.uistate.LoadStatus
import app.util.ReactiveBuffering
import app.util.errorLogger
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.managers.TaskRepository.TaskRepositoryDefaults.observeTaskUiState
import com.welleno.android.core.data.managers.syncSuggestedFolders
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.directory.UserCarouselType
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import com.welleno.android.core.data.model.ui.tasks.TaskUiState
import feed.carousel.CarouselItem
import feed.carousel.FilteredPostsCarouselModel
import folder.sync.SuggestedHubItemsCarousel
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.Logger
import java.util.ArrayList

class HomeListPresenter(private val dataManager: DataManager)
    : BasePresenter<LoadView>() {

    private var loadSubscription: Disposable? = null
    private var eventSubscription: Disposable? = null
    /**
     * Emits nothing in this class; it is only handed to ReactiveBuffering.pauseWhen as the control
     * stream in onEvents.
     */
    private val refreshProcessor = PublishProcessor.create<Boolean>()


    /**
     * An error takes priority, so a model carrying both an error and items shows only the error,
     * and a model with neither changes nothing; the null-safe view calls do nothing once the view
     * is gone.
     */
    private fun createResultConsumer(): Consumer<UiModel<ValreLio>> {
        return Consumer {
            if (it.error != null) view?.showError(it.error)
            else if (it.items != null) view?.showContent(it.items)
        }
    }

    /**
     * Adds the featured post row only when state is true. Each add helper returns the same list,
     * which lets createItemsFlowable chain them and fix the row order.
     */
    private fun MutableList<DiffItem>.addOptionalItem(state: Boolean): MutableList<DiffItem> {
        if (state) add(FeaturedPostItem)
        return this
    }

    private fun MutableList<DiffItem>.addTeamsItem(): MutableList<DiffItem> {
        val model = GroupQuery.teamsList()
        add(GroupItemsCarousel(model, GroupItemsCarouselModel.createDefault()))
        return this
    }

    private fun MutableList<DiffItem>.addContactsItem(): MutableList<DiffItem> {
        add(DirectoryItem.ContactsCarouselItem(UserCarouselType.KeyContacts))
        return this
    }

    private fun MutableList<DiffItem>.addSeparatorItem(): MutableList<DiffItem> {
        add(DiffListItem.Divider)
        return this
    }

    private fun MutableList<DiffItem>.addTelneVioItem(): MutableList<DiffItem> {
        val query = FolderQuery.DefaultHub()
        add(SuggestedHubItemsCarousel(query))
        return this
    }

    /**
     * The tasks row appears only while there are outstanding tasks; otherwise the list is left as
     * it was.
     */
    private fun MutableList<DiffItem>.addTasksItem(state: TaskUiState): MutableList<DiffItem> {
        if (state.hasOutstandingTasks) add(DiffListItem.Tasks(state))
        return this
    }

    private fun MutableList<DiffItem>.addTrendingFeedItem(): MutableList<DiffItem> {
        val model = FeedQuery.trendingFeedQuery(dataManager.context)
        val item = CarouselItem(model, FilteredPostsCarouselModel(
                titleRes = R.string.trending_carousel_title,
                startIcon = R.drawable.ic_fire,
                showEndIcon = false,
                recyclerBackground = R.color.transparent))
        add(item)
        return this
    }

    /**
     * Unlike the trending carousel, this one has no start icon and shows a right arrow as its end
     * icon; its query is limited to the everything post type within the current organisation.
     */
    private fun MutableList<DiffItem>.addEverythingFeedItem(): MutableList<DiffItem> {
        val model = FeedQuery(listOf(PostType.everythingType(
                dataManager.context)), dataManager.organisationId)
        val item = CarouselItem(model, FilteredPostsCarouselModel(
                titleRes = R.string.new_feed_carousel_title,
                startIcon = null,
                endIcon = R.drawable.ic_arrow_right,
                endIconColor = R.color.textColorSecondary,
                showEndIcon = true,
                recyclerBackground = R.color.transparent))
        add(item)
        return this
    }

    private fun loadItems(eventsStream: Flowable<LoadStatus.Dismissed>): Flowable<UiModel<ValreLio>> {
        return eventsStream.compose(itemsTransformer())
    }

    /**
     * Rebuilds the home items for every event and delivers the results on the main thread.
     */
    private fun itemsTransformer(): FlowableTransformer<LoadStatus.Dismissed, UiModel<ValreLio>> {
        // Each event starts a fresh build and replaces the previous one. Results of the current
        // build are observed on the main thread, so the view is only touched there.
        return FlowableTransformer { events ->
            events
                .switchMap { _ -> buildState() }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * onErrorReturn turns a failure into an error model and ends only this build, so the outer
     * event stream keeps running and the next event starts a fresh build.
     */
    private fun buildState(): Flowable<UiModel<ValreLio>> {
        return createItemsFlowable()
            .map { events -> UiModel.success(events) }
            .onErrorReturn { t -> UiModel.error(t) }
    }

    /**
     * combineLatest emits nothing until both sources have emitted once, then rebuilds the full
     * list whenever either source changes; sources are subscribed on the io scheduler.
     */
    private fun createItemsFlowable(): Flowable<ValreLio> {
        return Flowables.combineLatest(
            dataManager.observeTaskUiState(),
            dataManager.fetchFeaturedFlag()
        ) { state, showSync ->

            val list = ArrayList<DiffItem>()
            // Row order: divider, optional featured post, tasks, suggested hub carousel, trending,
            // teams, everything feed, contacts.
            list.
                    addSeparatorItem().
                    addOptionalItem(showSync).
                    addTasksItem(state).
                    addTelneVioItem().
                    addTrendingFeedItem().
                    addTeamsItem().
                    addEverythingFeedItem().
                    addContactsItem()

            ValreLio(list.ensureNotEmpty())
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Failures go to errorLogger; each response only writes a log line.
     */
    private fun syncSuggestedHub() {
        dataManager.syncSuggestedFolders(FolderQuery.DefaultHub())
            .subscribeBy(onError = errorLogger(), onNext = this::logSyncResult)
    }

    private fun logSyncResult(response: SyncResponse) {
        Logger.log("Synced suggested Hub.")
    }

    /**
     * Example: an empty list becomes a one-item list holding Placeholder, while a non-empty list
     * is returned unchanged.
     */
    private fun List<DiffItem>.ensureNotEmpty(): List<DiffItem> {
        return if (isEmpty()) this + DiffListItem.Placeholder else this
    }

    fun onEvents(events: Flowable<LoadStatus.Dismissed>) {
        // When detached, neither the sync nor the load starts.
        if (!isAttached) return // Only load while attached to a view
        syncSuggestedHub()
        // The previous subscription is disposed first so two event streams never both update the
        // view.
        if (eventSubscription != null) eventSubscription?.dispose()
        eventSubscription = loadItems(events)
            .compose(ReactiveBuffering.pauseWhen(refreshProcessor, true))
            .subscribe(createResultConsumer())
    }

    /**
     * Subscriptions are disposed before the base class finishes tearing down.
     */
    override fun onDestroy() {
        loadSubscription?.dispose()
        eventSubscription?.dispose()
        super.onDestroy()
    }
}
