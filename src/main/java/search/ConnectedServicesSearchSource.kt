/*
 * Search presenter whose remote search queries connected services through dataManager, passing the
 * query text, page token and sort order.
 */
package search

import app.search4.SearchPresenter
import app.search4.SearchQuery
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.Search
import io.reactivex.Observable

class ConnectedServicesSearchSource(dataManager: DataManager) : SearchPresenter(dataManager) {

    override fun searchRemote(query: SearchQuery): Observable<Search> {
        return dataManager.searchConnectedServices(query.query, query.pageToken, query.sortOrder)
    }

}
