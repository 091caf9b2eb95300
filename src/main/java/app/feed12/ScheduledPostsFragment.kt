/*
 * Shows a list of scheduled posts for the alias held in ChooseAliasState and connects the list,
 * toolbar and swipe-to-refresh to a FeedPresenter. When the view is created, the toolbar and list
 * are set up. loadPosts then attaches the presenter once and gives it a one-shot fetch event, a
 * sync-request stream fed by postSubject, and a refresh stream built in render. Adapter callbacks
 * route taps to scheduling, alias picking, event details and page growth. Adapter changes send
 * further sync requests while the list ends in a post or loading row. Each alias selection repeats
 * loadPosts with a freshly built query, and every subscription lives in one CompositeDisposable
 * that is cleared when the view is destroyed.
 */
package app.feed12

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import kotlin.collections.lastOrNull
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.BottomSheetHost
import app.comments.CommentRowBinder
import app.deeplink.DeepLinkHandler
import app.diff.ClearItem
import app.di.MenuRes
import app.di.ResourceIds
import app.di.ResourceIds3
import app.feed.cardmenu.CardMenuAction
import app.feed7.FeedDeleteCallback
import app.feed7.FeedEventHost
import app.feed7.FeedEventPresenter
import app.fragment.SnackbarHost
import app.refresh.RefreshEvent
import app.refresh.RefreshView
import app.ui.base.BindingFragment
import app.ui.binding4.RefreshableListBinding3
import app.ui.list.attachBottomSheetTouchListener
import alias.picker.ChooseAliasFragment
import alias.picker.ChooseAliasState
import actions.LightboxAction
import extensions.ViewUtils
import extensions.applyImeInsets
import feed.items.ValreLio
import feed.items.ScheduledPostsFetchEvent
import feed.items.ScheduledPostsSyncEvent
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Acts as the host for several roles at once, so the presenter, card menu, bottom sheet and
 * snackbars all call back into this one object.
 */
class ScheduledPostsFragment : FeedBaseFragment(), FeedView, BottomSheetHost, SnackbarHost,
    RefreshView<FeedView, ScheduledPostsSyncEvent>, BindingFragment<RefreshableListBinding3>,
    FeedEventHost, FeedDeleteCallback {
    override val screenName = "ScheduledPostsFragment"
    /**
     * Holds the alias-choice, card-click, alias-selection and adapter page-listener subscriptions;
     * onDestroyView clears it so none of them outlive the view.
     */
    override val disposables = CompositeDisposable()

    /**
     * Backs actionStream, so subscribers of actionStream receive whatever is accepted into this
     * relay.
     */
    private val refreshSubject: PublishRelay<CardMenuAction> = PublishRelay.create()
    private val cardClickSubject: PublishRelay<CardClickAction> = PublishRelay.create()
    private val aliasSenderSubject: PublishRelay<AliasSenderItem> = PublishRelay.create()
    /**
     * Carries sync requests to the presenter; loadPosts hands it over as a Flowable once, and both
     * emitPostsRequest and onPostTypeSelected push into it.
     */
    private val postSubject: PublishRelay<ScheduledPostsSyncEvent> = PublishRelay.create()

    private var feedQuerySubject: BehaviorRelay<FeedQuery> = BehaviorRelay.create()
    private var isLoaded = false
    private var postTypeDisposable: Disposable? = null

    @Inject override lateinit var cardMenuPresenter: FeedEventPresenter
    @Inject override lateinit var clientActionService: DeepLinkHandler
    @Inject lateinit var postTypeAdapter: FeedAdapter
    @Inject override lateinit var presenter: FeedPresenter
    @Inject lateinit var chooseAliasState: ChooseAliasState

    override val actionStream: PublishRelay<CardMenuAction> get() = refreshSubject
    override val isReshareAllowed: Boolean get() = isLoaded
    /**
     * Looked up through requireView on every read, so it is only usable while the view exists;
     * requireView throws otherwise.
     */
    override val container: CoordinatorLayout get() = findContainer(this)
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.refresh

    private fun subscribeToPostType(feedQuery: FeedQuery) {
        postTypeDisposable?.let { disposables.remove(it) }
        val disposable = postTypeAdapter.getChanges().subscribe { onPostTypeSelected(feedQuery, it) }
        postTypeDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * The position argument is not used; only the type of the current last item decides. For
     * example, a list ending in LoadingMore sends a request, while an empty list or one ending in
     * any other item type sends nothing.
     */
    private fun onPostTypeSelected(feedQuery: FeedQuery, position: Int?) {
        // Ask for the next page while the list still ends with a post or the loading row
        if (postTypeAdapter.getItems().lastOrNull() is FeedListItem.FeedEvent || postTypeAdapter
                .getItems().lastOrNull() is FeedListItem.FeaturedPost || postTypeAdapter
                .getItems().lastOrNull() is FeedListItem.LoadingMore
        ) {
            // Named arguments leave the leading parameter at its default here, unlike
            // emitPostsRequest, which passes true.
            postSubject.accept(ScheduledPostsSyncEvent(currentAlias = chooseAliasState.selectedAlias, feedQuery = feedQuery))
        }
    }

    private fun createPostsRequest(event: ScheduledPostsSyncEvent): RefreshEvent<ScheduledPostsSyncEvent> =
        RefreshEvent(event)

    private fun emitPostsRequest(feedQuery: FeedQuery) {
        // Used for the first load in loadPosts and for the snackbar retry, always with the leading
        // flag set to true.
        postSubject.accept(ScheduledPostsSyncEvent(true, chooseAliasState.selectedAlias, feedQuery))
    }

    private fun findContainer(fragment: ScheduledPostsFragment): CoordinatorLayout {
        return fragment.requireView().findViewById(ResourceIds.coordinator)
    }

    private fun buildFeedQuery(): FeedQuery {
        // Reads the selected alias at call time, so a retry or reload queries whichever alias is
        // current; with no alias selected, both ids are null.
        return FeedQuery.scheduledFeedQuery(requireContext(), chooseAliasState.selectedAlias?.aliasId,
         chooseAliasState.selectedAlias?.userId )
    }

    private fun closeScreen() {
        dismissMenu()
    }

    private fun setupToolbarMenu() {
        binding.toolbar.inflateMenu(MenuRes.scheduledPosts)
        // Only the close item is consumed and returns true; any other item returns false and is
        // left unhandled here.
        binding.toolbar.setOnMenuItemClickListener {
            var handled = false
            if (it.itemId == ResourceIds.close) {
                closeScreen()
                handled = true
            }
            return@setOnMenuItemClickListener handled
        }
    }

    private fun onAddAliasRequested() {
        this.openChooseAlias()
    }

    private fun onScheduleSelected(it: DateTime) {
        // Posts the chosen date on the event bus before dismissing, so the schedule action is sent
        // while the screen is still open.
        rxEventBus.post(AlteFenAction.Schedule(it))
        closeScreen()
    }

    private fun onEventOpened(it: FeedEventModel) {
        navigateTo(CommentRowBinder.create(it.eventId))
    }

    private fun onPresenterRequest() {
        // Wired to the adapter's load-more-dates callback; it only grows the presenter's page size
        // and emits no sync request itself.
        presenter.incrementPageSize()
    }

    private fun setupRecyclerView() {
        binding.list.adapter = postTypeAdapter
        binding.list.layoutManager =
            NonPredictiveAnimationLinearLayoutManager(hostContext())
        binding.list.attachBottomSheetTouchListener(this)
        // Refresh stays off only briefly, because loadPosts, called on the next line, turns it
        // back on.
        binding.refresh.isEnabled = false
        loadPosts()
    }


    private fun onSnackbarAction(action: () -> Unit, view: View) {
        action.invoke()
    }

    private fun retryFeedQuery() {
        emitPostsRequest(buildFeedQuery())
    }

    private fun onRefreshRequested() {
        closeScreen()
    }

    private fun openChooseAlias() {
        navigateTo(
            ChooseAliasFragment.newInstance(ClearItem(
                ResourceIds3.chooseAliasTitle, ResourceIds3.chooseAliasMessage
            )
            )
        )
    }
    /**
     * helper method to subscribe to the ChosenAlias subject
     */
    private fun observeAliasChanges() {
        // Each AliasSenderItem received reopens the alias picker; the item itself is not read.
        disposables.add(aliasSenderSubject.subscribe { onAliasChosen(it) })
    }

    private fun onAliasChosen(aliasSender: AliasSenderItem) {
        openChooseAlias()
    }

    private fun loadPosts() {
        binding.refresh.isEnabled = true
        val feedQuery = buildFeedQuery()
        // The presenter is set up once per attach. When alias selection calls this again, the
        // fetch event keeps the query built on the first call. The sync request, the page
        // listener and the refresh stream below get the new query.
        if (!presenter.isAttached()) {
            // This branch runs only while the presenter is detached; releaseResources detaches it,
            // so a recreated view goes through this setup again.
            presenter.onAttach(this)
            postTypeAdapter.bindCallbacks(
                aliasClickRelay = ::onAddAliasRequested,
                onTapToCreate = ::onScheduleSelected,
                onScheduledCardClicked = ::onEventOpened,
                onLoadMoreDates = ::onPresenterRequest
            )
            presenter.subscribeToEvents(
                Flowable.just(
                    ScheduledPostsFetchEvent(
                        chooseAliasState.selectedAlias,
                        feedQuery
                    )
                )
            )
            // BUFFER queues sync requests that arrive faster than the presenter consumes them
            // instead of dropping them.
            presenter.subscribeToSyncEvents(postSubject.toFlowable(BackpressureStrategy.BUFFER))
        }
        emitPostsRequest(feedQuery)
        // This runs on every call, including reloads; the previous page listener is disposed
        // before the new one is added.
        subscribeToPostType(feedQuery)
        // Rebuilds the refresh stream around an event with the current alias and query, so later
        // swipes refresh with those values.
        render(ScheduledPostsSyncEvent(true, chooseAliasState.selectedAlias, feedQuery))
    }

    private fun reloadPosts(ignored: AliasSenderItem) {
        loadPosts()
    }

    /**
     * helper method to subscribe to alias selections
     */
    private fun observeAliasSelection() {
        // Each emission reloads: it re-sends the sync request, replaces the page listener and
        // hands the presenter a new refresh stream.
        disposables.add(chooseAliasState.getSubject()
            .subscribe { reloadPosts(it) })
    }

    private fun observeCardClicks() {
        // refreshFeed runs before the click subscription is added.
        refreshFeed()
        disposables.add(
            cardClickSubject.subscribe { handleCardClick(it) })
    }

    /**
     * Opens the card menu, the lightbox or a pending post; any other click is only logged.
     */
    private fun handleCardClick(action: CardClickAction) {
        when (action) {
            is CardClickAction.FeedCardClick.OpenMenu -> showPickerDialog(action.event)
            is CardClickAction.CardClick.Lightbox -> rxEventBus.post(
                LightboxAction(
                    action.data, action.sharedView, action.title
                )
            )
            is CardClickAction.FeedCardClick.PendingPostClicked -> onEventSelected(action.event)
            else -> {
                timber.log.Timber.Forest.i("Not handling any other event from this fragment")
            }
        }
    }

    override fun render(event: ScheduledPostsSyncEvent) {
        // Every swipe-to-refresh gesture maps to one RefreshEvent wrapping the event captured when
        // render was called, not one rebuilt at swipe time.
        presenter.setEvents(
            binding.refresh.refreshes().map { createPostsRequest(event) }
                .toFlowable(BackpressureStrategy.BUFFER))

    }

    override fun onError(messageRes: Int, action: (() -> Unit)?) {
        // The message id is resolved with getString here, whereas onSuccess passes the id straight
        // to Snackbar.make.
        Snackbar.make(container, getString(messageRes), Snackbar.LENGTH_SHORT).apply {
            // The retry button appears only when a callback is given; tapping it runs the
            // callback, and the clicked view is ignored.
            action?.let { callback ->
                setAction(ResourceIds3.retry) { view -> onSnackbarAction(callback, view) }
            }
        }.show()
    }

    fun releaseResources() {
        // clear disposes every subscription but leaves the composite reusable, so a later view can
        // add new ones.
        disposables.clear()
        presenter.onDetach()
        // Detaching the adapter stops the RecyclerView from holding on to the injected adapter
        // after teardown.
        binding.list.adapter = null
    }

    /**
     * Shows the given message, if any, in a snackbar.
     */
    override fun onSuccess(messageRes: Int?) {
        if (messageRes != null) {
            Snackbar.make(container, messageRes, Snackbar.LENGTH_SHORT).show()
        }
    }


    /**
     * Display error messages when the list of posts fails to load in some way.
     */
    override fun onLoadError(e: Throwable) {
        // The retry rebuilds the query, so it uses whichever alias is selected when the button is
        // tapped.
        onError(ResourceIds3.loadPostsError ) { retryFeedQuery() }
    }

    /**
     * Display the list of posts when they are fetched properly.
     */
    override fun renderModel(model: ValreLio) {
        // The visibility checks make the first model hide the progress view and show the list;
        // later models only submit items.
        if (binding.progress.visibility == View.VISIBLE) {
            ViewUtils.setVisible(binding.progress, false)
        }
        if (binding.refresh.visibility == View.INVISIBLE) {
            ViewUtils.setVisible(binding.refresh, true)
        }
        postTypeAdapter.submitList(model.items)
    }

    override fun logError(error: Throwable) {
        timber.log.Timber.Forest.e(error, "Error loading scheduled posts")
    }

    override fun hideAppBar() {
        applyImeInsets(binding.toolbar)
    }

    override fun onEventRemove(card: FeedEventModel) =
        rxEventBus.post(AlteFenAction.Edit(card.eventId, card.aliasId))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachBinding(RefreshableListBinding3.inflate(inflater, container, false)).root
    }

    override fun onDestroyView() {
        // The composite is cleared here and again inside releaseResources. releaseResources reads
        // binding.list, so all of this runs before the superclass tears the view down.
        disposables.clear()
        // Balances the onAttach made in onViewCreated.
        cardMenuPresenter.onDetach()
        releaseResources()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintToolbar(binding.toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pressing back in the bottom sheet dismisses the menu through closeScreen.
        contentBottomSheet?.registerBackCallback { onRefreshRequested() }
        cardMenuPresenter.onAttach(this)
        setupToolbarMenu()
        // The first load happens inside this call, before the alias-selection subscription below
        // exists.
        setupRecyclerView()
        observeAliasChanges()
        observeCardClicks()
        observeAliasSelection()
    }

    companion object {
        private val TAG = ScheduledPostsFragment::class.java.name

        /**
         * Takes no arguments; the alias and query come from the injected ChooseAliasState when
         * posts are loaded.
         */
        fun newInstance() = ScheduledPostsFragment()
    }
}
