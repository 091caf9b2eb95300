package app.search4

/**
 * A result page that also runs its own searches (further pages): the presenter's progress and
 * results reach it under the page's names.
 */
interface SearchResultsView : SearchView, SearchUpdatable {
    fun onLoadingChanged(isLoading: Boolean)

    fun resetResults()

    override fun setInProgress(inProgress: Boolean) = onLoadingChanged(inProgress)

    override fun showResults(search: com.welleno.android.core.data.model.ui.Search) = onSearchChanged(search)
}
