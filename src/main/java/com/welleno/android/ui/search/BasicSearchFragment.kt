/*
 * Hosts a search screen in which text from the search bar becomes SearchQuery values on a relay
 * that the repository consumes. The repository reports back through onSearchUpdated,
 * onLoadingChanged and onError. Each update is stored in the shared SearchStateHolder and the
 * pager adapter is refreshed. A three-way state then picks whether the tabs and pager, the
 * no-results actions or the recents list are shown. Query, sort order and the should-search flag
 * live in the fragment arguments written by newInstance. Subscriptions are made in onViewCreated
 * and cleared when the view is destroyed or on back, and back also detaches the repository and
 * resets the holder before popping.
 */
package com.welleno.android.ui.search

import com.jakewharton.rxrelay2.PublishRelay
import actions.ConversationAction
import actions.RecentSearchAction
import actions.TabSelectedAction
import timber.log.Timber
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.SortOrder
import app.ui.binding4.SearchBinding
import extensions.ViewUtils
import extensions.applyImeInsets
import app.ui.base.BindingFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.di.MenuRes
import app.di.ResourceIds
import res.Strings
import app.search2.SearchQueryRepository
import app.search4.SearchQuery
import app.search4.SearchStateHolder
import searchcore.SearchUpdatable
import app.util.AndroidVersion

class BasicSearchFragment : SearchFragmentBase(), SearchUpdatable, BindingFragment<SearchBinding> {

    /**
     * The three view modes; updateSearchState chooses one and only updateViewVisibility reads it.
     */
    enum class SearchState {
        SearchResults, NoResults, Recents
    }

    /**
     * Shared with the pager adapter and the page fragments; its current search supplies tab
     * titles, page count and pages, so it must be assigned before onViewCreated.
     */
    lateinit var searchManager: SearchStateHolder
    private var pagerAdapter: SearchResultsAdapter? = null
    /**
     * Kept in the arguments bundle; setupSearchView sets it to null after submitting it, so later
     * calls to setupSearchView do not submit the opening query again.
     */
    private var query: String?
        get() = arguments?.getString(QUERY)
        set(value) { arguments?.putString(QUERY, value) }
    /**
     * Falls back to Default when the argument is absent; the stored value is an enum name, read
     * back with valueOf.
     */
    private val sortOrder: SortOrder get() = arguments?.getString(SORT_ORDER)?.let { SortOrder.valueOf(it) } ?: SortOrder.Default
    private var searchState: SearchState = SearchState.Recents
    /**
     * Defaults to true when there are no arguments or the key is missing.
     */
    private val shouldSearch: Boolean get() = arguments?.getBoolean(SHOULD_SEARCH, true) ?: true

    private val disposables = CompositeDisposable()
    lateinit var searchAllPresenter: SearchQueryRepository
    /**
     * A PublishRelay holds no value, so only queries accepted after subscribeQueries in
     * onViewCreated reach the repository.
     */
    private var queryRelay: PublishRelay<SearchQuery> = PublishRelay.create()
    /**
     * Main-thread handler used to post the app-bar reveal; onDestroyView removes its pending
     * callback.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Kept so onDestroyView can detach it.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override val fragmentTag: String = "BasicSearchFragment"

    companion object {

        private val TAG = BasicSearchFragment::class.java.name
        private const val QUERY = "QUERY"
        private const val SORT_ORDER = "SORT_ORDER"
        private const val SHOULD_SEARCH = "SHOULD_SEARCH"

        val FRAGMENT_TAG: String
            get() = TAG

        /**
         * The originating tab picks the sort order, e.g. ResourceIds.messagesTab gives
         * SortOrder.Chats; any other id gives Default.
         */
        fun newInstance(query: String?, tabId: Int, shouldSearch: Boolean): BasicSearchFragment {
            val fragment = BasicSearchFragment()
            fragment.arguments = Bundle().apply {
                putString(QUERY, query)
                putBoolean(SHOULD_SEARCH, shouldSearch)
                putString(SORT_ORDER, when (tabId) {
                    ResourceIds.feedTab -> SortOrder.Feed
                    ResourceIds.messagesTab -> SortOrder.Chats
                    ResourceIds.directoryTab -> SortOrder.Directory
                    ResourceIds.hubTab -> SortOrder.Hub
                    else -> SortOrder.Default
                }.name)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The options menu must be enabled for onCreateOptionsMenu to run, and that is where the
        // postponed enter transition is started again.
        setHasOptionsMenu(true)
        postponeEnterTransition()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Items from other fragments are removed before the search menu is inflated.
        menu.clear()
        inflater.inflate(MenuRes.search, menu)
        menu.findItem(ResourceIds.search)?.let { searchIcon ->
            searchIcon.icon?.let {
                brandingService.tintDrawable(it)
            }
        }
        // The on-screen back button and the soft back both route to handleBack.
        binding.searchBar.backButton.run {
            setOnClickListener { handleBack() }
        }
        setupSoftBack { handleBack() }
        // Resumes the transition postponed in onCreate and onCreateView, once the menu and the
        // back handling are in place.
        startPostponedEnterTransition()
        // Also runs setupSearchView, which installs the query listener and submits the opening
        // query.
        updateAppBarVisibility(shouldSearch)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        postponeEnterTransition()
        val view = bindView(SearchBinding.inflate(inflater, container, false)).root
        return view
    }

    override fun onDestroyView() {
        // Drops a pending reveal so the runnable does not touch the binding after the view is
        // gone.
        handler.removeCallbacks(showSearchAppBarRunnable)

        findSearchView().clearFocus()
        setupSoftBack(null)

        // Releases the pager's adapter; with pagerAdapter null, the next onViewCreated builds a
        // new one.
        binding.pager.adapter = null
        pagerAdapter = null

        disposables.clear()
        // Stops callbacks to this fragment; onViewCreated attaches it again.
        searchAllPresenter.detach()
        tabLayoutMediator?.detach()
        super.onDestroyView()
    }

    override fun onError(e: Throwable) {
        Timber.Forest.e(e, "Error searching")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableLoading(binding.searchHeader.toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
        setOptionsMenuEnabled(false)

        // Events are subscribed first, then the repository is attached so it can call back, then
        // it is given the query stream.
        subscribeAll()
        searchAllPresenter.attach(this)
        searchAllPresenter.subscribeQueries(queryRelay)

        brandingService.tintTabLayoutDefault(binding.tabs)
        brandingService.tintToolbar(binding.searchHeader.toolbar)
        brandingService.tintBackground(binding.searchBar)

        if (pagerAdapter == null) {
            pagerAdapter = SearchResultsAdapter(searchManager, this)
        } else {
            updateViewVisibility()
        }

        binding.emptyText.setText(
            if (dataManager.usesAlternateEmptyText())
                Strings.emptyTextAlternate else Strings.emptyTextDefault
        )

        if (binding.pager.adapter == null) {
            binding.pager.adapter = pagerAdapter
        }

        // Each tab title is read from the holder's current search when the tab is laid out, so
        // titles follow refresh() as the pages change.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabs, binding.pager,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.setText(getString(searchManager.current.getTitle(position)))
            }
        ).apply { attach() }

        findSearchView().requestFocus()
        completeViewSetup()
        // Renders whatever the shared holder already has, so returning to the screen shows earlier
        // results without a new query.
        onSearchUpdated(searchManager.current)
    }

    override fun onSearchUpdated(search: Search) {
        // Compared before the holder is overwritten: only new query text moves the pager to the
        // first page, e.g. a second update for "ann" keeps the current tab, while "anna" goes to
        // page 0.
        val sameQuery = search.query == searchManager.current.query
        searchManager.current = search
        pagerAdapter?.refresh()
        binding.results.showQuery(search.query)
        updateSearchState(search)
        updateViewVisibility()
        if (!sameQuery) {
            binding.pager.setCurrentItem(0)
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun resetResults() {
        // Resetting results here only re-applies IME insets to the app bar.
        applyImeInsets(binding.appBar)
    }

    private fun findSearchView(): SearchView {
        return binding.searchBar.searchView
    }

    private fun setupSearchView() {
        // The listener is installed before setQuery so that the submitted opening query reaches
        // the relay.
        setupQueryListener()
        // The query the screen was opened with is submitted once, as if the user had entered it.
        query?.let { findSearchView().setQuery(it, true) }
        query = null
    }

    private fun handleBack(): Boolean {
        disposables.clear()
        // The running search stops first: a result it still delivered would set the search again.
        searchAllPresenter.detach()
        // The shared holder is cleared so the next search screen starts from an empty search.
        searchManager.reset()
        parentFragmentManager.popBackStack()
        return true
    }

    private fun updateSearchState(search: Search) {
        // Results win; without results, a null query means nothing was searched (Recents), and any
        // non-null query, e.g. "xyz" with no hits, gives NoResults.
        searchState = when {
            search.hasResults() -> SearchState.SearchResults
            search.query == null -> SearchState.Recents
            else -> SearchState.NoResults
        }
    }

    /**
     * true posts the reveal for a later pass of the main loop; false collapses the bar at once. In
     * both cases the search view is set up and the toolbar's search action is collapsed.
     */
    private fun updateAppBarVisibility(show: Boolean) {
        if (show) {
            handler?.post(showSearchAppBarRunnable)
        } else {
            ViewUtils.collapse(binding.searchBar, true)
        }
        setupSearchView()
        binding.searchHeader.toolbar.menu.findItem(ResourceIds.search)?.collapseActionView()
        ViewCompat.requestApplyInsets(binding.searchBar)
    }

    private fun subscribeAll() {
        subscribeToEvents()
        subscribeToSearchEvents()
    }

    /**
     * A recent-search tap is posted to the event bus and handled here with submit set to true, so
     * it follows the same path as a typed submit; it is observed on the main thread because it
     * changes the view.
     */
    private fun subscribeToEvents() {
        disposables.add(
            rxEventBus.observe(RecentSearchAction::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action ->
                    val query = action.query
                    findSearchView().setQuery(query, true)
                }
        )

        disposables.add(
            binding.results.getContactClickRelay()
                .subscribe { (conversationId) ->
                    rxEventBus.post(
                        ConversationAction.createForConversation(
                            conversationId
                        )
                    )
                }
        )

        disposables.add(
            binding.results.getOnRecentSearchClick()
                .subscribe { query -> rxEventBus.post(RecentSearchAction(query)) }
        )
    }

    /**
     * Reads binding when it runs, not when it is posted, which is why onDestroyView removes it
     * from the handler.
     */
    private val showSearchAppBarRunnable = Runnable {
        with(binding.searchBar) {
            if (AndroidVersion.atLeastLollipop()) {
                ViewUtils.scrollToTop(hostContext(), this, 0, true, true)
            } else {
                ViewUtils.collapse(this, true)
            }
        }
    }

    private fun setupQueryListener() {
        findSearchView().setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every text change, clearing the field included, is sent with the current sort order.
            override fun onQueryTextChange(newText: String): Boolean {
                queryRelay.accept(SearchQuery.create(newText, sortOrder = sortOrder))
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                queryRelay.accept(SearchQuery.create(query, sortOrder = sortOrder))
                // Clearing focus after a submit hides the keyboard.
                findSearchView().clearFocus()
                return true
            }
        })
    }

    private fun subscribeToSearchEvents() {
        disposables.add(
            rxEventBus.observe(TabSelectedAction::class.java)
                .subscribe { binding.pager.setCurrentItem(it.position, true) }
        )
    }

    /**
     * Tabs and pager show only for SearchResults, the actions only for NoResults, recents only for
     * Recents, and the divider in every state except SearchResults; e.g. Recents shows recents and
     * the divider and hides tabs, pager and actions.
     */
    private fun updateViewVisibility() {
        binding.tabs.let { tabs -> tabs.run { ViewUtils.setVisible(this, searchState == SearchState.SearchResults) } }
        binding.actions.let { noResults -> noResults.run { ViewUtils.setVisible(this, searchState == SearchState.NoResults) } }

        binding.results.run {
            setNoResultsVisibility(if (searchState == SearchState.NoResults) View.VISIBLE else View.GONE)
            setRecentsVisibility(if (searchState == SearchState.Recents) View.VISIBLE else View.GONE)
        }

        binding.divider.let { shadow -> shadow.run { ViewUtils.setVisible(this, searchState != SearchState.SearchResults) } }
        binding.pager.let { pager -> pager.run { ViewUtils.setVisible(this, searchState == SearchState.SearchResults) } }
        binding.results.refresh()
    }
}
