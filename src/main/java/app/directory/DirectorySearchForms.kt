package app.directory

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.SortOrder
import io.reactivex.Observable

// The data call the directory search makes, in the form it calls it by.

/** The organisation's people whose name holds [query], from the page [pageToken] on. */
fun DataManager.searchDirectory(query: String?, pageToken: String?, sortOrder: SortOrder): Observable<Search> =
    searchUsers(query, pageToken, sortOrder = sortOrder)
