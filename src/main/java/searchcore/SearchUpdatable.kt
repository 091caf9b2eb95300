package searchcore

import app.search4.SearchView
import com.welleno.android.core.data.model.ui.Search

/**
 * The search screen as its presenter sees it: each search's results and progress reach it under
 * the screen's names.
 */
interface SearchUpdatable : SearchView {
    fun onSearchUpdated(search: Search)

    fun onLoadingChanged(loading: Boolean)

    fun resetResults()

    override fun setInProgress(inProgress: Boolean) = onLoadingChanged(inProgress)

    override fun showResults(search: Search) = onSearchUpdated(search)
}
