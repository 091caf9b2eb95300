/*
 * A search results tab filled with the people of a Search; newInstance hands the search to
 * showSearch on a new instance.
 */
package users

import app.search4.SectionSearchFragment
import com.welleno.android.core.data.model.ui.Search

/**
 * Search results tab with the people found.
 */
class UsersSearchFragment : SectionSearchFragment() {

    override fun itemsOf(search: Search): Set<Any> = search.users.elements

    companion object {
        fun newInstance(search: Search): UsersSearchFragment = UsersSearchFragment().apply { showSearch(search) }
    }
}
