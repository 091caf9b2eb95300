/*
 * Supplies the search's folders as this tab's items; newInstance creates the tab and passes it the
 * search through showSearch.
 */
package folders

import app.search4.SectionSearchFragment
import com.welleno.android.core.data.model.ui.Search

/**
 * Search results tab with the folders found.
 */
class FolderSearchFragment : SectionSearchFragment() {

    override fun itemsOf(search: Search): Set<Any> = search.folders.elements

    companion object {
        fun newInstance(search: Search): FolderSearchFragment = FolderSearchFragment().apply { showSearch(search) }
    }
}
