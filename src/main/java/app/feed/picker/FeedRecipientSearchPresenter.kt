/*
 * Loads feed recipient search results for the picker list and converts each result into a
 * PickerItem. The query set through setSearchQuery is passed to every later load, along with the
 * query and new-query flag from the UI event.
 */
package app.feed.picker

import app.diff.PickerFetchUiEvent
import app.picker.list.PickerListPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchGroup
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchItem
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchUser
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Flowable

class FeedRecipientSearchPresenter(dataManager: DataManager) :
    PickerListPresenter(dataManager) {

    private var searchQuery: String? = null

    override fun loadItems(uiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> {
        return dataManager.searchFeedRecipients(
            uiEvent.query, uiEvent.newQuery, searchQuery
        ).map {
            toPickerItems(it)
        }
    }

    fun toPickerItems(search: List<FeedRecipientSearchItem>): List<PickerItem> {
        return search.map { item ->
            val user: FeedRecipientSearchUser? = item.user
            val group: FeedRecipientSearchGroup? = item.group
            // A user wins over a group when both are present; an item with neither becomes a
            // PickerItem with the literal id "id".
            when {
                user != null -> PickerItem.from(user)
                group != null -> PickerItem.from(group)
                else -> PickerItem("id")
            }
        }
    }

    fun setSearchQuery(searchQuery: String?) {
        this.searchQuery = searchQuery
    }
}
