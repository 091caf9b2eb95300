/*
 * Hosts a picker screen: a search bar above one list fragment, or two lists switched by a toggle,
 * plus chips for the picked items. A subclass supplies a Builder through getBuilder(), and
 * onViewCreated applies it only after the binding exists, because every setter it calls writes to
 * views. Search text flows from the SearchView into queryEvents, which each created
 * PickerListFragment receives. Selection lives in the shared PickerListState, whose
 * selectionStream drives the right button and listListener. Back presses, whether from the system
 * interceptor or the toolbar button, pop this fragment and then run doneListener.
 */
package app.picker.recipients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.ui.IdResourceIds
import com.welleno.android.core.ui.base.activity.BaseActivity
import app.binding3.CoordinatorScreenBinding
import app.diff.AllItem
import app.diff.ClearItem
import app.diff.PickerFetchUiEvent
import app.diff.PickerLayoutConfig
import app.diff.PresenterConfig
import app.fragment.SnackbarHost
import app.picker.PickerChipsView
import app.picker.PickerChipsViewModel
import app.picker.list.PickerListFragment
import fragment.BaseFragment
import app.ui.base.BindingFragment
import app.util.isFragmentOnTop
import extensions.applyImeInsets
import extensions.defaultPaddingPx
import extensions.setPadding
import extensions.setVisible
import io.reactivex.disposables.CompositeDisposable

abstract class AbstractPickerFragment :
    BaseFragment(),
    SnackbarHost,
    PickerChipsView,
    BindingFragment<CoordinatorScreenBinding> {

    companion object {

        /**
         * The constructor taking no arguments is private, so every Builder starts from exactly one
         * config. A PresenterConfig gives a single list and a PickerLayoutConfig gives a toggle
         * between two lists.
         */
        class Builder private constructor() {
            private var presenterConfig: PresenterConfig? = null
            private var layoutConfig: PickerLayoutConfig? = null

            private var titleRes: Int? = null
            private var subtitle: String? = null
            private var rightButtonRes: Int? = null
            private var rightButtonListener: ((List<PickerItem>) -> Unit)? = null
            private var onItemSelected: ((PickerItem) -> Unit)? = null
            private var allItemListener: ((AllItem) -> Unit)? = null
            private var allItem: AllItem? = null
            private var clearItem: ClearItem? = null
            private var clearItemListener: (() -> Unit)? = null
            private var listListener: ((List<PickerItem>) -> Unit)? = null
            private var doneListener: (() -> Unit)? = null
            private var multiSelect = false
            private var loadMoreEnabled = false
            private var query: String? = null
            private var selectedItems: List<PickerItem>? = null
            private var clearAction: Boolean? = null
            private var allowSelectAll = true
            private var searchHintRes: Int? = null

            constructor(config: PresenterConfig) : this() {
                presenterConfig = config
            }

            constructor(config: PickerLayoutConfig) : this() {
                layoutConfig = config
            }

            /**
             * Each call builds a new PickerListFragment that is handed this fragment's queryEvents, so
             * both toggle lists receive the same search text. The all-item listeners run the
             * caller's listener and searchListener.
             */
            private fun createFragment(config: PresenterConfig, fragment: AbstractPickerFragment): PickerListFragment {
                return PickerListFragment.create(
                    config.presenter,
                    fragment.pickerListState,
                    fragment.queryEvents,
                    onItemSelected,
                    listOfNotNull(allItemListener, fragment.searchListener),
                    allItem,
                    clearItem,
                    {
                        // The caller's clear listener runs first, and then the whole picker pops
                        // off the back stack.
                        clearItemListener?.invoke()
                        fragment.closeFragment()
                    },
                    multiSelect,
                    query,
                    loadMoreEnabled = loadMoreEnabled,
                    allowSelectAll = allowSelectAll
                )
            }

            fun withSearchHint(@StringRes res: Int): Builder {
                searchHintRes = res
                return this
            }

            fun withTitle(@StringRes res: Int): Builder {
                titleRes = res
                return this
            }

            fun applyTo(abstractPickerFragment: AbstractPickerFragment) {
                // presenterConfig takes precedence. Since each public constructor sets only one of
                // the two configs, exactly one branch runs.
                if (presenterConfig != null) {
                    presenterConfig!!.also { config ->
                        abstractPickerFragment.showListFragment(
                            createFragment(config, abstractPickerFragment)
                        )
                        // The list's own label becomes the default hint. A hint set with
                        // withSearchHint is applied further down and overrides it.
                        abstractPickerFragment.setSearchHint(config.labelRes)
                    }
                } else if (layoutConfig != null) {
                    layoutConfig!!.also { layout ->
                        abstractPickerFragment.setupToggle(
                            createFragment(layout.leftPickerConfig, abstractPickerFragment),
                            layout.leftLabelRes,
                            layout.leftPickerConfig.labelRes,
                            createFragment(layout.rightPickerConfig, abstractPickerFragment),
                            layout.rightLabelRes,
                            layout.rightPickerConfig.labelRes
                        )
                    }
                }

                // This runs after the config branches, so an explicit hint wins over the config
                // label, including the left label set up for a toggle.
                searchHintRes?.also { abstractPickerFragment.setSearchHint(it) }

                subtitle?.also {
                    // A subtitle without a title makes requireNotNull throw
                    // IllegalArgumentException, which fails applyTo.
                    requireNotNull(titleRes) { "When setting subtitle, title is also required" }.also { res ->
                        abstractPickerFragment.setTitle(res, it)
                    }
                } ?: run {
                    titleRes?.also { abstractPickerFragment.setTitle(it) }
                }

                // withRightButton sets the button text and its listener together, so the listener
                // is non-null whenever rightButtonRes is.
                rightButtonRes?.also { res ->
                    abstractPickerFragment.setRightButton(res, rightButtonListener!!)
                }
                doneListener?.also { abstractPickerFragment.doneListener = it }
                // Only whether withClearAction was called matters here; the stored value itself is
                // never read.
                if (clearAction != null) abstractPickerFragment.setupBackButton()
                listListener?.also { abstractPickerFragment.listListener = it }
                // Here setItems pushes its emission before bindViewModel subscribes, so that
                // emission is missed. The preselection still shows because selectionStream starts
                // with the current items when it is subscribed.
                selectedItems?.also { abstractPickerFragment.setSelectedItems(it) }
                // Chips, and right-button enabling in onItemsChanged, are tied to multi-select. A
                // single-select picker leaves the button state alone.
                abstractPickerFragment.isChipsEnabled = multiSelect
            }

            /**
             * @param listener called when the user selects an item in the list.
             */
            fun withItemSelectedListener(listener: (PickerItem) -> Unit): Builder {
                this.onItemSelected = listener
                return this
            }

            fun withClearAction(): Builder {
                clearAction = true
                return this
            }

            fun withAllItem(allItem: AllItem, listener: (AllItem) -> Unit): Builder {
                this.allItemListener = listener
                this.allItem = allItem
                return this
            }

            fun withLoadMore(): Builder {
                loadMoreEnabled = true
                return this
            }

            fun withDoneListener(listener: () -> Unit): Builder {
                this.doneListener = listener
                return this
            }

            fun allowSelectAll(allow: Boolean): Builder {
                allowSelectAll = allow
                return this
            }

            fun withClearItem(clearItem: ClearItem, clearItemListener: () -> Unit): Builder {
                this.clearItem = clearItem
                this.clearItemListener = clearItemListener
                return this
            }

            fun withSelectedItems(selectedItems: List<PickerItem>?): Builder {
                this.selectedItems = selectedItems
                return this
            }

            fun withQuery(query: String?): Builder {
                this.query = query
                return this
            }

            fun withListListener(listener: (List<PickerItem>) -> Unit): Builder {
                this.listListener = listener
                return this
            }

            fun withMultiSelect(): Builder {
                multiSelect = true
                return this
            }

            fun withRightButton(
                @StringRes res: Int,
                onClickListener: (List<PickerItem>) -> Unit
            ): Builder {
                this.rightButtonRes = res
                this.rightButtonListener = onClickListener
                return this
            }
        }
    }

    /**
     * This is called on every onViewCreated, so a recreated view gets a fresh configuration and
     * fresh list fragments.
     */
    abstract fun getBuilder(): Builder

    override lateinit var pickerListState: PickerListState
    override var isChipsEnabled = false
    private var listListener: ((List<PickerItem>) -> Unit)? = null
    private var doneListener: (() -> Unit)? = null
    override val disposables = CompositeDisposable()
    /**
     * A BehaviorRelay keeps the latest search event, so a list that subscribes after typing has
     * started still receives the current text.
     */
    private val queryEvents = com.jakewharton.rxrelay2.BehaviorRelay.create<PickerFetchUiEvent>()
    /**
     * This is passed to the list fragments alongside the caller's all-item listener. For example,
     * when "all" is selected the chips are hidden and the right button stays enabled even with no
     * individual picks. When "all" is off and nothing is picked, the chips are hidden and the
     * button is disabled.
     */
    private val searchListener: (AllItem) -> Unit = { allItem ->
        val isEmpty = pickerListState.items.isEmpty()
        binding.chipRecycler.setVisible(!allItem.isSelected && !isEmpty)
        binding.searchBar.rightButton.isEnabled = allItem.isSelected || !isEmpty
    }
    /**
     * This returns true to report the back press as consumed. It is shared by the system
     * interceptor and the toolbar back button.
     */
    val backPressHandler: () -> Boolean = {
        closeFragment()
        doneListener?.invoke()
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One selection state per picker screen, shared by its lists and chips. A state set
        // before this point is kept.
        if (!::pickerListState.isInitialized) {
            // The state must exist before onCreateView, which clears it, and before applyTo, which
            // may seed it.
            pickerListState = PickerListState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every new view starts with no picks, and nothing is emitted. The Builder's
        // withSelectedItems can refill the list during onViewCreated.
        pickerListState.clearItems()
        return CoordinatorScreenBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onDestroyView() {
        // The selection subscription touches the binding, so it is dropped with the view.
        // bindViewModel adds a new one on the next onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        // The back-press interceptor is installed only while resumed, so a paused picker does not
        // catch back presses.
        setBackPressedInterceptor(null)
        super.onPause()
    }

    override fun onResume() {
        val appbar = binding.searchBar.appbar
        brandingService.tintBackground(appbar)
        brandingService.tintText(binding.searchBar.rightButton, brandingService.getSecondary())
        setBackPressedInterceptor { backPressHandler() }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must precede setupSearch and bindViewModel. Setting the hint and preselection here,
        // then subscribing afterwards, lets the subscription start from the seeded items.
        getBuilder().applyTo(this)

        hideKeyboard()
        binding.searchBar.backButton.setOnClickListener { backPressHandler() }
        setupSearch()
        setupToolbar()
        initChips()
        bindViewModel()
    }

    override fun ensureAppBarVisible() {
        if (!isActive()) {
            binding.searchBar.appbar.applyImeInsets()
        }
    }

    override fun setChipAdapter(adapter: PickerChipsViewModel) {
        setupChips(adapter)
    }

    fun closeFragment() {
        hideKeyboard()
        parentFragmentManager.popBackStack()
    }

    /**
     * The transaction goes through the child fragment manager, but the on-top check reads the
     * activity's support fragment manager.
     */
    private fun replaceFragment(fragment: Fragment, tag: String, containerId: Int) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val supportFragmentManager = (activity as BaseActivity).supportFragmentManager
        // If that check reports the tag as on top, nothing is committed.
        if (supportFragmentManager.isFragmentOnTop(tag)) return
        fragmentTransaction.replace(containerId, fragment, tag)
        fragmentTransaction.commit()
    }

    private fun showListFragment(fragment: PickerListFragment) {
        // Both toggle lists use the same tag and container, so showing one replaces the other.
        replaceFragment(fragment, "list", IdResourceIds.listContainer)
    }

    private fun setupToggle(
        leftList: PickerListFragment,
        @StringRes leftLabel: Int,
        @StringRes leftHint: Int,
        rightList: PickerListFragment,
        @StringRes rightLabel: Int,
        @StringRes rightHint: Int
    ) {
        // The toggle's off side always maps to the left config and its on side to the right
        // config.
        val offAll: () -> Unit = {
            showListFragment(leftList)
        }
        val onAll: () -> Unit = {
            showListFragment(rightList)
        }

        binding.toggleGroup.apply {
            setOffText(leftLabel)
            setOnText(rightLabel)
            setToggleListener { onRight ->
                if (!onRight) {
                    // The list swaps first, then the search is reset and the hint changes to that
                    // side's label.
                    runAndResetSearch(offAll, leftHint)
                } else {
                    runAndResetSearch(onAll, rightHint)
                }
            }
            setVisible(true)
            // The toggle starts on the off, left side.
            setChecked(false)
        }
    }

    /**
     * This runs when withClearAction was used. It hides the back button and pads the title so the
     * title does not sit against the edge where the button was.
     */
    private fun setupBackButton() {
        binding.searchBar.backButton.setVisible(false)
        binding.searchBar.appBarTitle.setPadding(
            requireContext().defaultPaddingPx()
        )
    }

    private fun onItemsChanged(recipients: List<PickerItem>) {
        // With chips enabled, the button tracks whether anything is picked. For example, emptying
        // the selection disables it.
        if (isChipsEnabled) {
            binding.searchBar.rightButton.isEnabled = recipients.isNotEmpty()
        }

        // The listener receives every selection emission, including the initial one replayed on
        // subscribe.
        listListener?.invoke(recipients)
    }

    private fun setSelectedItems(items: List<PickerItem>) {
        pickerListState.setItems(items)
    }

    private fun setSearchHint(@StringRes res: Int) {
        binding.searchView.queryHint = getString(res)
    }

    /**
     * With a subtitle, the single-line title is hidden and the title goes into the subheadline
     * above the subtitle. Without one, the reverse views are shown.
     */
    private fun setTitle(@StringRes title: Int, subtitle: String? = null) {
        if (subtitle != null) {
            binding.searchBar.appBarTitle.setVisible(false)
            binding.searchBar.appBarTitleSubheadline.setVisible(true)
            binding.searchBar.appBarSubtitle.setVisible(true)
            binding.searchBar.appBarTitleSubheadline.setText(title)
            binding.searchBar.appBarSubtitle.text = subtitle
        } else {
            binding.searchBar.appBarTitle.setVisible(true)
            binding.searchBar.appBarTitleSubheadline.setVisible(false)
            binding.searchBar.appBarSubtitle.setVisible(false)
            binding.searchBar.appBarTitle.setText(title)
        }
    }

    private fun setRightButton(@StringRes res: Int, listener: (List<PickerItem>) -> Unit) {
        binding.searchBar.rightButton.setVisible(true)
        binding.searchBar.rightButton.text = getString(res)
        binding.searchBar.rightButton.setOnClickListener {
            // The listener receives the picks as they stand at click time, not as they were when
            // the button was set up.
            listener(pickerListState.items)
        }
    }

    private fun bindViewModel() {
        // Subscribing replays the current picks through startWith. The right button and
        // listListener therefore reflect any preselection immediately.
        disposables.add(
            pickerListState.selectionStream.subscribe { onItemsChanged(it) }
        )
    }

    private fun setupSearch() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke pushes a new event, so the lists see every intermediate query.
                queryEvents.accept(PickerFetchUiEvent(newText))
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting sends the same kind of event as typing; the only difference is that
                // focus leaves the search view.
                queryEvents.accept(PickerFetchUiEvent(query))
                binding.searchView.clearFocus()
                return true
            }
        })
        // Emit an initial event without a query
        queryEvents.accept(PickerFetchUiEvent())
    }

    private fun runAndResetSearch(action: () -> Unit, @StringRes hint: Int) {
        action()
        // Clearing the text after the swap resets the search for the list just shown.
        binding.searchView.setQuery("", true)
        setSearchHint(hint)
    }
}
