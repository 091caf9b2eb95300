package app.search4

import app.rx.RelaySubject
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.search.SearchMapper
import io.reactivex.disposables.Disposable

class SearchStateHolder {

    private var currentSearch: Search = SearchMapper.empty()
    private var searchSubject = RelaySubject.create<Search>()

    /**
     * Subscribers to the old subject get no further updates; the empty search goes only to the new
     * subject.
     */
    fun reset() {
        searchSubject = RelaySubject.create()
        setCurrent(SearchMapper.empty())
    }

    fun getCurrent(): Search = currentSearch

    /**
     * A new subscriber first gets the search current at this call, then every later setCurrent.
     */
    fun subscribeUpdates(searchUpdatable: SearchUpdatable): Disposable =
        searchSubject.startWith(currentSearch)
            .subscribe{ notifyUpdatable(searchUpdatable, it) }

    private fun notifyUpdatable(searchUpdatable: SearchUpdatable, search: Search) {
        searchUpdatable.setSearch(search)
    }

    fun setCurrent(value: Search) {
        currentSearch = value
        searchSubject.accept(value)
    }
}
