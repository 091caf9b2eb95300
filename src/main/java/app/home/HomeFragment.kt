/*
 * Hosts the home feed screen: a toolbar with search and profile actions above a list that
 * HomeListPresenter fills through HomeFeedAdapter. onViewCreated builds the menu and the list.
 * loadFeed attaches the presenter and binds the adapter's delegates on the first attach only, then
 * subscribes card clicks and seen tracking on each run. User actions leave as events on
 * rxEventBus, while the presenter pushes rows back through showContent. onDestroyView releases the
 * adapter, destroys the presenter and clears the subscriptions that loadFeed added.
 */
package app.home

import com.jakewharton.rxrelay2.PublishRelay
import actions.OpenAccountProfileAction
import actions.OpenSearchAction
import analytics2.EntryPoint
import app.carousel.UserCarouselHost
import app.carousel.model.GroupActions
import app.uistate.ValreLio
import app.uistate.ContentState
import app.uistate.LoadStatus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import com.welleno.android.core.data.AnalyticsRecorder
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.FeedSeen
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedEventDetailAction
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.loadTintedDrawable
import feed.view.FeedSeenTracker
import folder.sync.HubClickHandler
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import app.ui.base.BindingFragment
import app.ui.base.Navigable
import logging.Logger
import ui.binding.AppBarBinding

class HomeFragment(
) : BaseFragment(),
    BindingFragment<AppBarBinding>,
    HomeListView,
    Navigable,
    FeedSeenTracker,
    HomeEventBusProvider,
    GroupActions,
    HubClickHandler,
    UserCarouselHost {
    override val screenName: String = "HomeFragment"
    /**
     * A PublishRelay keeps no history, so card clicks emitted before subscribeClickActions runs
     * are lost.
     */
    private val clickRelay: PublishRelay<CardClickAction> = PublishRelay.create()

    /**
     * Carries the ids of posts that carousels report as seen, and is exposed as postIdStream for
     * seen tracking.
     */
    private val cardSeenRelay: PublishRelay<String> = PublishRelay.create()

    /**
     * Must be set from outside before onViewCreated, which reads it along with presenter; reading
     * an unset lateinit throws.
     */
    public lateinit var homeAdapter: HomeFeedAdapter

    override lateinit var tracker: AnalyticsRecorder

    /** The activity's data manager, which the contacts carousel's clicks report through. */
    override val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    override val postIdStream: PublishRelay<String>
        get() = cardSeenRelay

    lateinit var presenter: HomeListPresenter
    /**
     * Cleared rather than disposed in onDestroyView, so a recreated view can add new subscriptions
     * to it.
     */
    override val disposables = CompositeDisposable()
    override val seenSet: MutableSet<FeedSeen> = mutableSetOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container, since the fragment manager attaches the view
        // itself.
        return AppBarBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    private fun setupMenu() {
        binding.toolbar.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Read each time the menu is created, so the icons take the current secondary
                // branding color.
                val color = brandingService.getSecondary()
                // Clearing first keeps a repeated onCreateMenu from adding the two items twice.
                menu.clear()

                menu.add(0, R.id.search, 0, R.string.search)
                    .setIcon((loadTintedDrawable(requireContext(), R.drawable.ic_search, color)))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                menu.add(0, R.id.account_profile, 0, R.string.view_profile)
                    .setIcon((loadTintedDrawable(requireContext(), R.drawable.ic_profile, color)))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning true marks the item as handled; other ids return false so that other
                // menu providers may take them.
                return when (menuItem.itemId) {
                    R.id.search -> {
                        rxEventBus.post(OpenSearchAction)
                        return true
                    }
                    R.id.account_profile -> {
                        rxEventBus.post(OpenAccountProfileAction())
                        return true
                    }
                    else -> false
                }
            }
        })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = homeAdapter
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(getSafeContext())
        loadFeed()
    }

    private fun loadFeed() {
        // The guard keeps bindItems from adding its delegates a second time while the presenter
        // stays attached.
        if (!presenter.isAttached) {
            presenter.attachView(this)
            homeAdapter.bindItems(
                clickRelay,
                postIdStream,
                createHomeClickHandler(),
                folderClickListener(EntryPoint.ContextualEntryPoint.SuggestedHubInHomeAlt),
                onGroupClick,
                UserCarouselHost.ClickHandler.createClickListener(this),
                onSharedByYouClick = { rxEventBus.post(AlteFenAction.Main) }
            )

            // Starts the presenter with a one-item event stream holding LoadStatus.Dismissed.
            presenter.onEvents(Flowable.just(LoadStatus.Dismissed))
        }

        // These run on every call, outside the guard, because onDestroyView clears their
        // subscriptions.
        subscribeClickActions()
        resetTracking()
    }

    private fun subscribeClickActions() {
        // Only OpenComments is forwarded, as FeedEventDetailAction.EventId with its id and extra;
        // other card clicks are logged and dropped.
        disposables.add(clickRelay.subscribe { action ->
            when (action) {
                is CardClickAction.FeedCardClick.OpenComments -> rxEventBus.post(
                    FeedEventDetailAction.EventId(
                        action.id,
                        extra = action.extra
                    )
                )
                else -> Logger.d("Unhandled Action")
            }
        })
    }

    override fun showContent(model: ValreLio) {
        homeAdapter.setItems(model.items)
    }

    override fun showError(error: Throwable) {}

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroy()
        // Detaching lets the list drop the adapter, which outlives the view as a fragment field.
        binding.recyclerView.adapter = null
        view?.tag = null
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        setVisibleToUser(true)
        val toolbar = binding.toolbar
        // Tinted on each resume so the toolbar picks up the current branding.
        brandingService.tintToolbar(toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        setupRecyclerView()
        binding.blinkImage.setOnClickListener { rxEventBus.configure() }
    }

    /** Starts seen tracking again on the fragment's relay; the view's disposables end it. */
    override fun resetTracking() {
        FeedSeenTracker.FeedSeenTrackerSupport.trackSeenPosts(this)
    }

    /**
     * Uses this fragment as the host, so home clicks post on its rxEventBus.
     */
    fun createHomeClickHandler() : (ContentState) -> Unit {
        return HomeEventBusProvider.HomeClickHandlers.createHomeClickListener(this)
    }

    companion object {
        /**
         * The fully qualified class name, usable as the fragment's transaction tag.
         */
        private val TAG = HomeFragment::class.java.name
        fun getTag(): String {
            return TAG
        }

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
