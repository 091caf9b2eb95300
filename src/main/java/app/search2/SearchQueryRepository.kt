package app.search2

import app.search4.SearchPresenter
import app.search4.SearchQuery
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.Search
import io.reactivex.Observable

class SearchQueryRepository(dataManager: DataManager) : SearchPresenter(dataManager) {

    /**
     * Each stage passes its Search to the next. startWith re-emits the previous result first, so
     * subscribers receive progressively fuller results. switchMap drops a stage's pending request
     * when the stage before emits a newer Search, so a late answer built on the older one cannot
     * replace it.
     */
    override fun searchRemote(query: SearchQuery): Observable<Search> {
        return dataManager.searchAll(query.query, query.pageToken, query.sortOrder)
            .flatMap { dataManager.searchFeedWithExisting(it, query.query, query.page, query.sortOrder) }
            .switchMap { dataManager.searchConnectedServicesExisting(it, query.query, query.pageToken).startWith(it) }
            .switchMap { dataManager.searchExternal(it, query.query, query.pageToken).startWith(it) }
    }

}
