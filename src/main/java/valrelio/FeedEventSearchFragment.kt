/*
 * The posts tab of a search: its items are the valreLio section's elements, and newInstance hands
 * the search to showSearch on a new instance.
 */
package valrelio

import app.search4.SectionSearchFragment
import com.welleno.android.core.data.model.ui.Search

/**
 * Search results tab with the posts found.
 */
class FeedEventSearchFragment : SectionSearchFragment() {

    override fun itemsOf(search: Search): Set<Any> = search.valreLio.elements

    companion object {
        fun newInstance(search: Search): FeedEventSearchFragment = FeedEventSearchFragment().apply { showSearch(search) }
    }
}
