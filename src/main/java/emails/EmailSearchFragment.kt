package emails

import app.search4.SectionSearchFragment
import com.welleno.android.core.data.model.ui.Search

/**
 * Search results tab with the emails found in connected mail.
 */
class EmailSearchFragment : SectionSearchFragment() {

    override fun itemsOf(search: Search): Set<Any> = search.emails.elements

    companion object {
        fun newInstance(search: Search): EmailSearchFragment = EmailSearchFragment().apply { showSearch(search) }
    }
}
