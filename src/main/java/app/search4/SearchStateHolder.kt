/*
 * Holds the current search and pushes each change through a relay. A new subscriber first receives
 * the value current at subscribe time, then every later assignment to `current`.
 */
package app.search4

import app.rx.RelaySubject
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.search.SearchMapper
import io.reactivex.disposables.Disposable

class SearchStateHolder {

    private var currentSearch: Search = SearchMapper.empty()
    private var searchSubject = RelaySubject.create<Search>()

    /**
     * Swaps in a new relay before assigning the empty search. Subscribers of the old relay receive
     * no more updates, and the empty value reaches only the new one.
     */
    fun reset() {
        searchSubject = RelaySubject.create()
        current = SearchMapper.empty()
    }

    fun subscribeUpdates(searchUpdatable: SearchUpdatable): Disposable =
        searchSubject.startWith(currentSearch)
            .subscribe{ notifyUpdatable(searchUpdatable, it) }

    private fun notifyUpdatable(searchUpdatable: SearchUpdatable, search: Search) {
        searchUpdatable.onSearchChanged(search)
    }

    var current: Search
        get() = currentSearch
        set(value) {
            currentSearch = value
            searchSubject.accept(value)
        }
}
