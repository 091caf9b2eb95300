package app.search4

import com.welleno.android.core.data.model.ui.Search

/**
 * What a [SearchPresenter] tells the screen it searches for: progress, each search's results and
 * errors.
 */
interface SearchView {
    fun setInProgress(inProgress: Boolean)

    fun showResults(search: Search)

    fun onError(e: Throwable)
}
