/*
 * Shows a searchable list of time zones and saves the one the user taps. Every search change, tap
 * or clear becomes a TimeZoneUiEvent pushed into the queries relay. TimeZonePresenter rebuilds the
 * rows for each event and calls back showTimeZones, showProgress or onError. A tap also hands the
 * zone to SaveDndPresenter. The presenter must be attached before subscribeQueries, and the relay
 * must be subscribed before events are pushed, because a PublishRelay does not replay.
 */
package timezone

import app.ui.base.BindingFragment
import app.fragment.SnackbarHost
import app.ui.binding4.SearchListBinding
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import extensions.ViewUtils
import extensions.applyImeInsets
import extensions.applyNavigationBarsInsets
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import savednd.SaveDndPresenter
import savednd.SaveDndView
import timber.log.Timber

class TimeZoneFragment : BaseFragment(),
    TimeZoneView, SaveDndView, SnackbarHost, BindingFragment<SearchListBinding> {

    /**
     * Comes from newInstance and changes on each tap. It is kept in the arguments, so a fragment the
     * system recreates still has it, and goes out with every query so the rebuilt list marks it.
     */
    private var selectedTimeZone: String?
        get() = arguments?.getString(SELECTED_TIME_ZONE)
        set(value) {
            arguments = (arguments ?: Bundle()).apply { putString(SELECTED_TIME_ZONE, value) }
        }

    lateinit var timeZonePresenter: TimeZonePresenter

    lateinit var saveDndPresenter: SaveDndPresenter

    lateinit var timeZoneAdapter: TimeZoneAdapter

    override val screenName = "TimeZoneFragment"

    private val disposables = CompositeDisposable()

    /**
     * Carries search text and the selection to the presenter; as a PublishRelay it drops any event
     * sent before subscribeQueries runs.
     */
    private val queries: PublishRelay<TimeZoneUiEvent> = PublishRelay.create()

    companion object {
        private val TAG: String = TimeZoneFragment::class.java.name
        private const val SELECTED_TIME_ZONE = "SELECTED_TIME_ZONE"

        fun getTag(): String {
            return TAG
        }

        // Stores the zone through the selectedTimeZone setter, so it lands in the arguments bundle
        // before the fragment is attached.
        fun newInstance(timeZone: String): TimeZoneFragment {
            return TimeZoneFragment().apply {
                selectedTimeZone = timeZone
            }
        }
    }

    private fun bindListeners() {
        binding.sendButton.setOnClickListener(::onBackClick)

        disposables.add(
            timeZoneAdapter.selections.subscribe(::onTimeZoneSelected)
        )

        disposables.add(
            binding.search.textChanges().subscribe(::onSearchTextChanged)
        )
        binding.searchIcon.setOnClickListener(::onSearchIconClick)
    }

    private fun onBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onTimeZoneSelected(item: TimeZoneItem) {
        // The display label is the zone ID, the same string the presenter compares against
        // selectedTimeZone when it marks rows.
        val timeZone = item.getDisplayLabel()
        selectedTimeZone = timeZone

        // Re-sends the current search with the new selection, so the rebuilt list moves the mark
        // without losing the filter.
        queries.accept(
            TimeZoneUiEvent(
                binding.search.editableText.toString().lowercase(Locale.getDefault()),
                selectedTimeZone
            )
        )

        saveDndPresenter.saveTimeZone(timeZone)
    }

    private fun onSearchTextChanged(charSequence: CharSequence) {
        val isSearchEmpty = charSequence.isEmpty()
        ViewUtils.setVisibleIf(binding.searchIcon, isSearchEmpty)
        ViewUtils.showIf(binding.close, !isSearchEmpty)

        // Lowercased with the default locale, matching how the presenter lowercases zone IDs, so
        // "new_y" matches "America/New_York".
        queries.accept(
            TimeZoneUiEvent(
                charSequence.toString().lowercase(Locale.getDefault()), selectedTimeZone
            )
        )
    }

    private fun onSearchIconClick(view: View) {
        binding.search.requestFocus()
        showKeyboard()
    }

    private fun onCloseClick(view: View) {
        clearSearch()
    }

    fun clearSearch() {
        binding.search.editableText.clear()

        // Clearing the text also fires an empty query through textChanges; the presenter's
        // switchMap replaces that load with this one.
        queries.accept(
            TimeZoneUiEvent(
                "", selectedTimeZone
            )
        )
    }

    override fun showProgress(show: Boolean) {
        binding.searchBar.progressBar.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.searchBar.progressBar.isEnabled = show
    }

    override fun applyInsets() {
        applyImeInsets(binding.dndAppbar)
        binding.timeZoneList.applyNavigationBarsInsets()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindView(
            SearchListBinding.inflate(inflater, container, false)
        ).root
    }

    override fun onDestroyView() {
        // Drops the tap and text subscriptions before the binding's views go away, and detaches
        // the presenter so it stops calling back into this view.
        disposables.clear()
        timeZonePresenter.detachView()
        super.onDestroyView()
    }

    override fun onError(error: Throwable) {
        Timber.Forest.e(error, "Error getting timezones or saving, exit?")
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintBackground(binding.dndAppbar)
    }

    override fun onSuccess() {
        Timber.Forest.d("Successfully updated")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!isActive()) {
            showBottomNavigation(false)
        }

        // Attaching comes first because subscribeQueries returns without subscribing when no view
        // is attached.
        timeZonePresenter.attachView(this)
        saveDndPresenter.attachView(this)

        binding.timeZoneList.setHasFixedSize(true)
        binding.timeZoneList.layoutManager = LinearLayoutManager(context)
        binding.timeZoneList.adapter = timeZoneAdapter
        binding.timeZoneList.isNestedScrollingEnabled = true

        // textChanges emits the current text at once, but the presenter has not subscribed yet, so
        // the relay drops that event and the explicit empty query below drives the first load.
        bindListeners()

        timeZonePresenter.subscribeQueries(queries)

        queries.accept(
            TimeZoneUiEvent(
                "",
                selectedTimeZone
            )
        )

        binding.close.setOnClickListener(::onCloseClick)

        applyInsets()
    }

    override fun showTimeZones(timeZones: List<TimeZoneRow>) {
        // The whole list is replaced on every result, so the full data set is refreshed rather
        // than single rows.
        timeZoneAdapter.setItems(timeZones)
        timeZoneAdapter.notifyDataSetChanged()
    }
}

/**
 * Map the generic search-list binding's views onto names used by this screen.
 */
private val SearchListBinding.search get() = input
private val SearchListBinding.searchIcon get() = attachButton
private val SearchListBinding.close get() = clearButton
private val SearchListBinding.dndAppbar get() = appBar
private val SearchListBinding.timeZoneList get() = list
