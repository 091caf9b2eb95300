/*
 * Gives SearchPresenter its directory search by passing the query text, page token and sort order
 * to DataManager.searchDirectory.
 */
package app.directory

import app.search4.SearchPresenter
import app.search4.SearchQuery
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.Search
import io.reactivex.Observable

class DirectorySearchLoader(dataManager: DataManager) : SearchPresenter(dataManager) {

  override fun searchRemote(query: SearchQuery): Observable<Search> {
    return dataManager.searchDirectory(query.query, query.pageToken, sortOrder = query.sortOrder)
  }
}
