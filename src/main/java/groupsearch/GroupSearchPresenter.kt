/*
 * Each SearchQuery is answered remotely by DataManager.searchGroups, which receives the query
 * text, the page token and the sort order.
 */
package groupsearch

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.Search
import io.reactivex.Observable
import app.search4.SearchPresenter
import app.search4.SearchQuery

class GroupSearchPresenter(dataManager: DataManager) : SearchPresenter(dataManager) {
    override fun searchRemote(query: SearchQuery): Observable<Search> {
        return dataManager.searchGroups(
            query = query.query, pageToken = query.pageToken,
            sortOrder = query.sortOrder)
    }
}
