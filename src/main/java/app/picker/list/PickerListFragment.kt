/*
 * Hosts a searchable picker list whose parts are all passed in through create(). On view creation
 * it binds the adapter, listens for item clicks, "All" toggles and shared selection changes, and
 * hands the query relay to the presenter. The presenter reports back through showItems,
 * showLoading and showError. Load-more requests and unselecting "All" push new fetch events onto
 * that same relay, so every fetch goes through one stream. If the fragment exists without create()
 * having set the adapter and relay, as when the system re-creates it through its no-arg
 * constructor, it pops itself off the back stack.
 */
package app.picker.list

import app.binding3.SwipeListBinding
import app.diff.AllItem
import app.diff.ClearItem
import app.diff.PickerFetchUiEvent
import app.diff.PickerItemChange
import app.picker.recipients.PickerListState
import app.picker.recipients.PickerListView
import app.ui.base.BindingFragment
import com.jakewharton.rxrelay2.BehaviorRelay
import extensions.applyNavigationBarsInsets
import extensions.setVisible
import fragment.BaseFragment
import logging.Logger
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

class PickerListFragment : BaseFragment(),
    PickerListView,
    BindingFragment<SwipeListBinding> {

    override val loggingTag = "PickerListFragment"

    /**
     * The "All" row. When it is non-null and selected, showItems shows only the header and this
     * row.
     */
    var allItem: AllItem? = null
    var header: ClearItem? = null
    /**
     * Each listener is called on every "All" toggle, before the list is updated.
     */
    var allItemToggleListeners: List<(AllItem) -> Unit> = emptyList()
    var retryAction: (() -> Unit)? = null
    private val subscriptions = CompositeDisposable()
    private val lifecycleDisposables = CompositeDisposable()
    var multiSelect = false
    var searchQuery: String? = null
    var allowSelectAll = false
    private var queryPending = false
    private var loadMoreEnabled = true
    /**
     * Shared with the host and set only by create(). The presenter's search and this fragment's
     * load-more both use it.
     */
    lateinit var queryObservable: BehaviorRelay<PickerFetchUiEvent>
    /**
     * The latest distinct fetch event. Load-more re-sends its query so the presenter treats the
     * page as a continuation.
     */
    private var lastQuery: PickerFetchUiEvent? = null
    var onItemSelected: ((PickerItem) -> Unit)? = null

    lateinit var presenter: PickerListPresenter

    lateinit var adapter: PickerListAdapter
    lateinit var pickerListState: PickerListState

    /**
     * The delegates are added before the adapter is assigned to the RecyclerView. Every
     * subscription goes into subscriptions so that onDestroyView drops it.
     */
    private fun bindListeners() {
        adapter.addDelegates(multiSelect, allowSelectAll, createRetryAction())

        binding.recyclerView.adapter = adapter

        subscriptions.add(adapter.itemClickRelay.subscribe({ handleItemSelected(it) }))
        subscriptions.add(adapter.actionRelay.subscribe({ onAllItemToggled(it) }))
        subscriptions.add(pickerListState.changes.subscribe({ onItemStateChanged(it) }))
    }

    /**
     * The host callback runs before the shared state toggles the item.
     */
    private fun handleItemSelected(item: PickerItem) {
        onItemSelected?.invoke(item)
        pickerListState.toggleItem(item)
    }

    /**
     * The delegate emits a copy carrying the new isSelected, so storing it keeps later showItems
     * calls consistent with the switch.
     */
    private fun onAllItemToggled(it: AllItem) {
        allItem = it
        allItemToggleListeners.onEach { listener -> listener(it) }
        if (it.isSelected) {
            // Clear list and add the "All" item which will refresh the adapter
            adapter.items = listOf(it)
        } else {
            // Refresh the list
            queryObservable.accept(PickerFetchUiEvent())
        }
    }

    /**
     * Rows are matched by diffId, and a change for an item that is not on screen gives index -1
     * and is ignored.
     */
    private fun onItemStateChanged(it: PickerItemChange) {
        val index = adapter.items.indexOfFirst { item -> item.diffId() == it.pickerItem.diffId() }
        if (index >= 0) adapter.notifyItemChanged(index)
    }

    /**
     * The adapter's retry row clears the shared selection first, then calls the host's retry, if
     * one was given.
     */
    private fun createRetryAction(): () -> Unit = { runRetry() }

    private fun runRetry() {
        pickerListState.clearItems()
        retryAction?.invoke()
    }

    /**
     * Checked only once per view creation, so loadMoreEnabled has no effect until the view is
     * recreated.
     */
    private fun observeLoadMore() {
        if (loadMoreEnabled) {
            subscriptions.add(adapter.loadMoreRequests().subscribe({ onLoadMore(it) }))
        }
    }

    /**
     * The page index is ignored. The same query text is re-sent, and because only this fragment's
     * subscription uses distinctUntilChanged, the presenter still receives the event and appends
     * results.
     */
    private fun onLoadMore(it: Int) {
        queryPending = true
        queryObservable.accept(PickerFetchUiEvent(lastQuery?.query))
    }

    /**
     * BehaviorRelay replays its current value on subscribe, which seeds lastQuery at once when the
     * relay already holds an event.
     */
    private fun observeQuery() {
        val query = queryObservable
            .distinctUntilChanged()

        subscriptions.add(query.subscribe { onQueryChanged(it) })
    }

    private fun onQueryChanged(it: PickerFetchUiEvent) {
        lastQuery = it
        queryPending = false
    }

    /**
     * With header H, unselected "All" A and items [x, y], the list becomes [H, A, x, y]. With A
     * selected it becomes [H, A], and with no A it becomes [H, x, y]. A null header is dropped by
     * listOfNotNull.
     */
    override fun showItems(items: List<DiffItem>) {
        if (allItem != null) {
            if (allItem?.isSelected == true) {
                adapter.items = listOfNotNull(header, allItem)
            } else {
                adapter.items = listOfNotNull(header, allItem) + items
            }
        } else {
            adapter.items = listOfNotNull(header) + items
        }
    }

    /**
     * Errors are only logged, and the current list stays as it was.
     */
    override fun showError(error: Throwable) {
        Logger.error(error, "Recipients: Error loading items")
    }

    override fun showLoading(loading: Boolean) {
        binding.progressBar.setVisible(loading)
    }

    override fun showContent() {
        binding.recyclerView.applyNavigationBarsInsets()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SwipeListBinding.inflate(inflater, container, false).attachBindingTag().root

    /**
     * The presenter is unbound first so no late result reaches this view. The adapter outlives the
     * view in a field, so it is detached from the RecyclerView.
     */
    override fun onDestroyView() {
        presenter.unbindView()
        subscriptions.clear()
        lifecycleDisposables.clear()
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * The listeners are bound before attachView, because attachView can call showItems with cached
     * items straight away. observeQuery runs before startSearch so lastQuery is set when the first
     * event arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (::adapter.isInitialized && ::queryObservable.isInitialized) {
            binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
            // No item animator, and the swipe-to-refresh gesture is turned off.
            binding.recyclerView.itemAnimator = null
            binding.refreshLayout.isEnabled = false

            bindListeners()
            observeQuery()
            observeLoadMore()
            presenter.attachView(this)
            // The relay has no backpressure, so BUFFER keeps every event. searchQuery is passed as
            // the presenter's excludedId, so a PickerItem whose id equals it is dropped from the
            // results.
            presenter.startSearch(queryObservable.toFlowable(BackpressureStrategy.BUFFER), searchQuery)
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        /**
         * The adapter is built from the same PickerListState, so rows show the shared selection.
         */
        fun <Presenter> create(
            presenter: Presenter,
            pickerListState: PickerListState,
            queryObservable: BehaviorRelay<PickerFetchUiEvent>,
            onItemSelected: ((PickerItem) -> Unit)?,
            allItemToggleListener: List<(AllItem) -> Unit>,
            allItem: AllItem?,
            header: ClearItem?,
            retryAction: (() -> Unit)?,
            multiSelect: Boolean,
            searchQuery: String?,
            allowSelectAll: Boolean,
            loadMoreEnabled: Boolean,
        ): PickerListFragment where Presenter : PickerListPresenter {
            return PickerListFragment().apply {
                this.presenter = presenter
                // The list toggles picks in the hosting picker's state, so its chips and buttons
                // see them.
                this.pickerListState = pickerListState
                this.adapter = PickerListAdapter(pickerListState)
                this.queryObservable = queryObservable
                this.onItemSelected = onItemSelected
                this.allItemToggleListeners = allItemToggleListener
                this.allItem = allItem
                this.header = header
                this.retryAction = retryAction
                this.multiSelect = multiSelect
                this.searchQuery = searchQuery
                this.allowSelectAll = allowSelectAll
                this.loadMoreEnabled = loadMoreEnabled
            }
        }
    }
}
