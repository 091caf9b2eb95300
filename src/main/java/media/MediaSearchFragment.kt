package media

import app.search4.SectionSearchFragment
import com.welleno.android.core.data.model.ui.Search

/**
 * Search results tab with the photos and videos found.
 */
class MediaSearchFragment : SectionSearchFragment() {

    override fun itemsOf(search: Search): Set<Any> = search.media.elements

    companion object {
        fun newInstance(search: Search): MediaSearchFragment = MediaSearchFragment().apply { showSearch(search) }
    }
}
