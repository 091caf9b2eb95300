/*
 * Search results tab whose items are the search's document elements. newInstance builds the
 * fragment and passes it the search through showSearch before returning it.
 */
package documents

import app.search4.SectionSearchFragment
import com.welleno.android.core.data.model.ui.Search

/**
 * Search results tab with the documents found.
 */
class DocumentSearchFragment : SectionSearchFragment() {

    override fun itemsOf(search: Search): Set<Any> = search.documents.elements

    companion object {
        fun newInstance(search: Search): DocumentSearchFragment = DocumentSearchFragment().apply { showSearch(search) }
    }
}
