/*
 * Fills the messages tab of the search results from a Search.
 */
package messages

import app.search4.SectionSearchFragment
import com.welleno.android.core.data.model.ui.Search

/**
 * Search results tab with the messages found.
 */
class MessageSearchFragment : SectionSearchFragment() {

    /**
     * The tab shows only the messages set; the other sections of the Search are not used here.
     */
    override fun itemsOf(search: Search): Set<Any> = search.messages.elements

    companion object {
        fun newInstance(search: Search): MessageSearchFragment = MessageSearchFragment().apply { showSearch(search) }
    }
}
