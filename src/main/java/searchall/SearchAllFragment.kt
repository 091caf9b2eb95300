package searchall

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.search2.SearchResultsAdapter
import app.search4.BaseSearchFragment
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager

/**
 * Search results tab with all the sections of the search, the All tab: one card per section, each
 * previewing its first results. A card's "show more" opens that section's tab.
 */
class SearchAllFragment : BaseSearchFragment() {

    private lateinit var adapter: SearchResultsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as BaseActivity
        adapter = SearchResultsAdapter(
            activity.markdownProvider,
            activity.brandingService,
            activity.dataManager,
            activity.rxEventBus,
            clientActionService
        )
        adapter.bindDelegates(this, RecyclerView.RecycledViewPool(), false)
        disposables.addAll(
            adapter.queryClicks.subscribe(searchQueryConsumer),
            adapter.contactClicks.subscribe(contactConsumer),
            adapter.groupClicks.subscribe(groupConsumer),
            adapter.directoryClicks.subscribe(historyItemConsumer),
            adapter.peopleClicks.subscribe { rxEventBus.post(it) },
            adapter.profileClicks.subscribe(documentClickConsumer),
            adapter.feedClicks.subscribe(folderConsumer),
            adapter.messageClicks.subscribe(messageSearchConsumer),
            adapter.attachmentClicks.subscribe(clientActionConsumer),
            adapter.postClicks.subscribe(eventConsumer),
            adapter.eventClicks.subscribe(searchResultConsumer),
            adapter.scopeClicks.subscribe { countConsumer.accept(it.position) },
            adapter.pollClicks.subscribe(feedEventConsumer),
            adapter.pageIndexClicks.subscribe(countConsumer)
        )
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setSearch(search)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSearchChanged(search: Search) {
        super.onSearchChanged(search)
        // Every update is the whole current search (a further page of a section too), so the
        // cards are all bound again from it.
        adapter.setSearch(search)
    }

    companion object {
        fun newInstance(search: Search): SearchAllFragment = SearchAllFragment().apply { this.search = search }
    }
}
