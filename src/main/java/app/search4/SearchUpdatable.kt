package app.search4

import com.welleno.android.core.data.model.ui.Search

/**
 * A result page that [SearchStateHolder] hands each current search.
 */
interface SearchUpdatable {
    fun onSearchChanged(search: Search)
}
