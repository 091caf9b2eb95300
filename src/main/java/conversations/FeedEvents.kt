/*
 * A search results tab that lists only a Search's conversations; newInstance shows the given
 * search on a new tab.
 */
package conversations

import app.search4.SectionSearchFragment
import com.welleno.android.core.data.model.ui.Search

/**
 * Search results tab with the conversations found.
 */
class FeedEvents : SectionSearchFragment() {

    override fun itemsOf(search: Search): Set<Any> = search.conversations.elements

    companion object {
        fun newInstance(search: Search): FeedEvents = FeedEvents().apply { showSearch(search) }
    }
}
