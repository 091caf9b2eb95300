/*
 * Hosts a searchable list of content languages and drives the presenter through relays. After
 * attaching the presenter, it initialises the list with the search relay, emits a first search
 * event, and forwards every query change or submit as a new search event. Back navigation and
 * language selection both pop the back stack. On destroy, view callbacks are detached before the
 * presenter disposes its subscriptions.
 */
package contentlanguage

import com.jakewharton.rxrelay2.PublishRelay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.refresh.RefreshView
import app.ui.base.BindingFragment
import app.ui.binding4.SearchResultsBinding
import events.ContentLanguageSearchEvent
import events.ContentLanguageSyncEvent
import extensions.applyImeInsets
import io.reactivex.disposables.CompositeDisposable

class ContentLanguageFragment : ContentLanguageBaseFragment(), ContentLanguageContract2<ContentLanguageView>,
    RefreshView<ContentLanguageView, String>, BindingFragment<SearchResultsBinding> {

	override lateinit var presenter: ContentLanguagePresenter
	override lateinit var adapter: ContentLanguageAdapter
	override val screenName: String = "ContentLanguageFragment"

	override val container: View get() = binding.coordinatorLayout
	override val disposables = CompositeDisposable()
	override val recyclerView: RecyclerView
		get() = binding.resultsList
	override val swipeToRefresh: SwipeRefreshLayout
		get() = binding.swipeRefresh

	/**
	 * Exposed to the base class through loadMoreRelay.
	 */
	private val searchEvents: PublishRelay<ContentLanguageSyncEvent> = PublishRelay.create()
	private val syncEvents: PublishRelay<ContentLanguageSearchEvent> = PublishRelay.create()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = SearchResultsBinding.inflate(inflater, container, false)
		return binding.attachBindingTag().root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The presenter's bind methods do nothing without an attached view, so attaching must come
		// before any binding.
		presenter.attachView(this)
		binding.searchAppBar.backButton.setOnClickListener(::onBackClicked)
		enableRefresh(false)

		initialiseContentLanguageList(contentLanguageSearchRelay = syncEvents)
		// This default event triggers the first search before any typing.
		syncEvents.accept(ContentLanguageSearchEvent())
		bindSearchView()
		subscribeSwipeRefresh()
		binding.searchAppBar.searchView.requestFocus()

	}

	override fun onDestroyView() {
		// Callbacks are detached before the presenter disposes its refresh, search and sync
		// subscriptions.
		detachViewCallbacks()
		presenter.detach()
		super.onDestroyView()
	}

	override fun onLanguageSelected() {
		parentFragmentManager.popBackStack()
	}

	companion object {
		val TAG: String = ContentLanguageFragment::class.java.name

		fun newInstance() = ContentLanguageFragment()
	}

	override val loadMoreRelay: PublishRelay<ContentLanguageSyncEvent> get() = searchEvents

	private fun bindSearchView() {
		binding.searchAppBar.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
			override fun onQueryTextChange(newText: String): Boolean {
				// Change and submit both emit a search event with the current text. Only submit
				// also clears focus from the search field.
				syncEvents.accept(ContentLanguageSearchEvent(newText))
				return true
			}

			override fun onQueryTextSubmit(query: String): Boolean {
				syncEvents.accept(ContentLanguageSearchEvent(query))
				binding.searchAppBar.searchView.clearFocus()
				return true
			}
		})
	}

	private fun onBackClicked(view: View) {
		// Back takes the same path as a selection and pops this fragment off the back stack.
		onLanguageSelected()
	}

	override fun applySearchAppBarInsets() {
		binding.searchAppBar.applyImeInsets()
	}
}
