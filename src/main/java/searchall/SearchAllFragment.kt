package searchall

import app.search4.SectionSearchFragment
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.SearchResult

/**
 * Search results tab with all the sections of the search, the All tab.
 */
class SearchAllFragment : SectionSearchFragment() {

    override fun itemsOf(search: Search): Set<Any> = search.searchResults.filter { it !is SearchResult.All }.flatMap { it.elements.filterNotNull() }.toSet()

    companion object {
        fun newInstance(search: Search): SearchAllFragment = SearchAllFragment().apply { showSearch(search) }
    }
}
