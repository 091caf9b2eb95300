/*
 * Shows a hub of folders for one root id, optionally narrowed to a group, inside a collapsing
 * toolbar. newInstance copies a HubAction into plain fields, and those fields go into the
 * saved-state bundle and are read back in onCreateView. onViewCreated builds the FolderQuery from
 * rootId and groupId, styles the app bar and menu, and then initView attaches the presenters and
 * starts loading. A folder invalidation event tears down the detail presenter and reruns initView.
 * onDestroyView does the same teardown before the view goes away.
 */
package folder.hub

import actions.BasicSearchAction
import actions.HubAction
import app.di.R
import app.di.fragments.FolderOptionsSheet
import app.download2.DownloadController2
import app.folder.FolderPresenter
import app.folder.FolderView
import app.folder.RootIdEvent
import app.folder2.FolderActionHandler
import app.fragment.SnackbarHost
import app.ui.base.BindingFragment
import app.ui.binding4.CollapsingToolbarBinding
import dev.chrisbanes.insetter.applyInsetter
import extensions.applyImeInsets
import extensions.applyPadding
import folder.FolderEvent
import fragment.BaseFragment
import hub.TelneVioView
import hub.FolderListPresenter
import hub.SuggestedHubController
import logging.Logger
import relay.Relay

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.folder.FolderItem

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class HubSubfolderFragment : HiltHubSubfolderFragment(), TelneVioView,
    FolderView,
    SnackbarHost,
    BindingFragment<CollapsingToolbarBinding> {

    companion object {
        @JvmField
        val TAG: String = HubSubfolderFragment::class.java.name

        /**
         * Copies the action's values into fields rather than into a Bundle; shouldShowRecents is
         * set to true only when the action has no rootId.
         */
        fun newInstance(hubAction: HubAction): HubSubfolderFragment {
            return HubSubfolderFragment().apply {
                applyArguments(
                    rootId = hubAction.rootId,
                    groupId = hubAction.groupId,
                    hubTitle = hubAction.title,
                    hasDefaultContent = hubAction.hasDefaultContent,
                    enableSearch = hubAction.enableSearch,
                    trackingProps = hubAction.trackingProps
                )
            }
        }
    }

    /**
     * Assigned in onViewCreated before initView runs; because it is lateinit, getFolderQuery
     * throws if called before then.
     */
    private lateinit var folderQuery: FolderQuery

    private var rootId: String? = null
    private var groupId: String? = null
    private var hubTitle: String? = null
    /**
     * Derived in applyArguments from rootId being null, and otherwise only carried through saved
     * state in this class.
     */
    private var shouldShowRecents = false
    private var hasDefaultContent = false
    private var folder: FolderItem? = null

    @Inject override lateinit var presenter: FolderListPresenter
    @Inject lateinit var folderDetailPresenter: FolderPresenter
    @Inject lateinit var eventBus: DownloadController2
    @Inject override lateinit var folderClickDelegate: FolderActionHandler
    @Inject override lateinit var hubAdapter: SuggestedHubController

    /**
     * Holds only the invalidation subscription, apart from disposables, so it can be replaced each
     * time initView resubscribes.
     */
    private var disposable: Disposable? = null

    override val screenName = "HubSubfolderFragment"
    override val eventsRelay: Relay<FolderEvent> = Relay.create()
    /**
     * Handed to callers through disposables(); this class adds nothing to it itself.
     */
    private val disposables = CompositeDisposable()
    /**
     * Private and never reassigned here, so layoutMode always reports 1.
     */
    private var viewMode = 1
    private var enableSearch = true
    /**
     * Tracking properties from the HubAction; they are not written to saved state, so recreation
     * does not restore them.
     */
    var extras: Map<String, Any> = emptyMap()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val hubBinding = CollapsingToolbarBinding.inflate(inflater, container, false).attachBindingTag()
        // Runs before the bundle is read, so a restored enable_search value replaces whatever
        // initSearchState chose.
        initSearchState()
        // Null on first creation; the fields set by applyArguments are then used as they are.
        if (savedInstanceState != null) {
            rootId = savedInstanceState.getString("root_id")
            groupId = savedInstanceState.getString("group_id")
            hubTitle = savedInstanceState.getString("hub_title_string")
            shouldShowRecents = savedInstanceState.getBoolean("should_show_recents")
            hasDefaultContent = savedInstanceState.getBoolean("has_default_content")
            enableSearch = savedInstanceState.getBoolean("enable_search")
        }
        return hubBinding.root
    }

    override fun setupInsets() {
        binding.appBar.applyImeInsets()

        // Pads the list by the navigation bar inset so its last items are not drawn under that
        // bar.
        binding.folderRecycler.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    private fun initView() {
        updateTitle()
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        // Returns the list to the top so a reload after an invalidation starts from the first
        // item.
        resetPosition()
        subscribeToInvalidations()
        loadFolders()

        // On reruns this comes after refreshData called onDestroy, so each invalidation leaves the
        // detail presenter attached again.
        folderDetailPresenter.attach(this)
        // A hub built without a root id binds no events to the detail presenter.
        rootId?.let { folderDetailPresenter.bindEvents(Flowable.just(RootIdEvent(it))) }
    }

    private fun updateTitle() {
        // Example: groupId "g" with rootId null shows the group hub string; groupId "g" with
        // rootId "r", or no groupId at all, shows hubTitle.
        binding.toolbar.title =
            if (groupId == null || rootId != null) hubTitle else getString(R.string.group_hub_title)
    }

    private fun initSearchState() {
        // When isActive() is false, search is switched off before any saved value is applied.
        if (!isActive()) {
            initSearch(false)
        }
    }

    /** Turns the search menu item on or off. */
    private fun initSearch(enabled: Boolean) {
        enableSearch = enabled
    }

    /** Scrolls the folder list back to its first item. */
    private fun resetPosition() {
        binding.folderRecycler.scrollToPosition(0)
    }

    /** Brings the collapsed app bar back into view before search opens. */
    private fun showFilters() {
        binding.appBar.setExpanded(true)
    }

    private fun subscribeToInvalidations() {
        // Disposing first keeps a single subscription alive, since initView calls this again on
        // every invalidation.
        disposable?.dispose()
        disposable = rxEventBus.observe(InvalidateActions.Folders.javaClass)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Teardown followed by initView rebuilds the screen: title, scroll position, a
                // fresh subscription, the folder load and the presenter attach.
                refreshData()
                initView()
            }
    }

    private fun refreshData() {
        refreshHubItems()
        folderDetailPresenter.onDestroy()
    }

    override fun onDestroyView() {
        // Same teardown as an invalidation, and the subscription is dropped so no event can reach
        // initView after the view is gone.
        refreshData()
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun getFolderQuery(): FolderQuery = folderQuery

    override fun disposables(): CompositeDisposable = disposables

    override val fragment: Fragment
        get() = this

    override fun onError(throwable: Throwable) {
        Logger.e(throwable, "Unable to load folder")
    }

    private fun applyArguments(
        rootId: String?,
        groupId: String?,
        hubTitle: String?,
        hasDefaultContent: Boolean,
        enableSearch: Boolean,
        trackingProps: Map<String, Any>
    ) {
        this.rootId = rootId
        this.groupId = groupId
        this.hubTitle = hubTitle
        // Example: a HubAction with rootId null gives shouldShowRecents true; any rootId gives
        // false.
        this.shouldShowRecents = rootId == null
        this.hasDefaultContent = hasDefaultContent
        this.enableSearch = enableSearch
        this.extras = trackingProps
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("root_id", rootId)
        outState.putString("group_id", groupId)
        outState.putString("hub_title_string", hubTitle)
        outState.putBoolean("should_show_recents", shouldShowRecents)
        outState.putBoolean("has_default_content", hasDefaultContent)
        outState.putBoolean("enable_search", enableSearch)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: groupId null with rootId "r" gives DefaultHub("r"); groupId "g" gives
        // Filtered(rootId, "g").
        folderQuery = when (groupId) {
            null -> FolderQuery.DefaultHub(rootId)
            else -> FolderQuery.Filtered(rootId,groupId!!)
        }
        updateTitle()

        // Default-content hubs keep a free app bar padded below the status bar; the others get an
        // app bar held collapsed.
        if (hasDefaultContent) {
            applyWindowInsets(view)
        } else {
            configureAppBar()
        }

        brandingService.tintCollapsingToolbar(binding.collapsingToolbar)
        brandingService.tintToolbar(binding.toolbar)
        brandingService.tintBackground(binding.appBar)

        setupMenu()

        // Runs after folderQuery is assigned, so anything it starts can read getFolderQuery.
        initView()
    }

    private fun setupMenu() {
        // Group-filtered hubs get no toolbar menu, so neither search nor folder options appear.
        if (groupId != null) {
            Logger.d("Not initialising menu, this is a group filtered hub.")
            return
        }

        binding.toolbar.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Cleared first so this provider's items replace any already on the toolbar menu.
                menu.clear()

                if (enableSearch) {
                    menuInflater.inflate(R.menu.menu_hub_search, menu)

                    menu.findItem(R.id.menu_search)?.apply {
                        // Tints the search icon with the brand's secondary colour.
                        icon?.apply { setColorFilter(brandingService.getSecondary(), PorterDuff.Mode.SRC_IN) }
                    }
                } else {
                    menuInflater.inflate(R.menu.menu_hub, menu)
                }

                menu.findItem(R.id.menu_options)?.apply {
                    icon?.apply { setColorFilter(brandingService.getSecondary(), PorterDuff.Mode.SRC_IN) }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when {
                    menuItem.itemId == R.id.menu_search -> {
                        // Expands the app bar only when isActive() is true; the search action is
                        // posted either way.
                        if (isActive()) {
                            showFilters()
                        }
                        rxEventBus.post(BasicSearchAction(false))
                        true
                    }
                    menuItem.itemId == R.id.menu_options -> {
                        // folder stays null until a presenter calls setFolder, and until then this
                        // item shows a snackbar on the container instead of the sheet.
                        folder?.let {
                            FolderOptionsSheet.newInstance(it, false)
                                .show(parentFragmentManager, FolderOptionsSheet.getTag())
                        } ?: Snackbar.make(container, R.string.oops_could_not_do_that, Snackbar.LENGTH_SHORT).show()
                        true
                    }
                    else -> false
                }
            }
        })
    }

    /**
     * Offsets the app bar by the top system window inset.
     */
    private fun applyWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            binding.appBar.applyPadding(top = insets.systemWindowInsetTop)
            // Insets are returned unconsumed, so the views below still receive them.
            insets
        }
    }

    /**
     * Keeps the app bar collapsed: nested scrolling is turned off on the list
     * and the app bar can't be dragged open.
     */
    private fun configureAppBar() {
        binding.appBar.setExpanded(false)
        // Without this, scrolling the list would expand the collapsed app bar again.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        val layoutParams = binding.appBar.layoutParams
        // The cast holds only when the app bar sits directly inside a CoordinatorLayout; otherwise
        // it throws.
        val params = layoutParams as CoordinatorLayout.LayoutParams

        // A behavior is created when none is set, so the drag callback always has one to attach
        // to.
        if (params.behavior == null) {
            params.behavior = AppBarLayout.Behavior()
        }

        (params.behavior as AppBarLayout.Behavior).setDragCallback(AppBarDragCallback())
    }

    /**
     * Refusing every drag stops the user from pulling the collapsed app bar open by hand.
     */
    private class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() { override fun canDrag(appBarLayout: AppBarLayout) = false }

    override fun setFolder(folder: FolderItem) {
        this.folder = folder
    }

    override val errorView: View
        get() = binding.documentsError

    override val retryButton: View
        get() = binding.retry

    override val container: CoordinatorLayout
        get() = binding.wrapper

    override val recyclerView: RecyclerView
        get() = binding.folderRecycler

    override val layoutMode: Int
        get() = viewMode

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Goes through bindingOrNull, so it yields null whenever that binding is null.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.refreshLayout
}
