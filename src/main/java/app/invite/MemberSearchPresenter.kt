/*
 * Supplies the rows for the member picker. Each fetch event goes to one of two data manager
 * searches, chosen by whether a filter query has been set, and each member is turned into a
 * PickerItem. The fragment calls both setters before the picker loads; a null conversationId is
 * passed through to the search unchanged.
 */
package app.invite

import app.diff.PickerFetchUiEvent
import app.picker.list.PickerListPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Flowable

class MemberSearchPresenter constructor(dataManager: DataManager) : PickerListPresenter(dataManager) {

    private var conversationId: String? = null

    private var filterQuery: String? = null

    private val lazyAccountId by lazy { dataManager.regionCode }

    fun setConversationId(conversationId: String?) {
        this.conversationId = conversationId
    }

    fun setFilterQuery(filterQuery: String?) {
        this.filterQuery = filterQuery
    }

    override fun loadItems(pickerFetchUiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> {
        // Only null picks the plain search; an empty filter string still goes down the filtered
        // path.
        val stream = if (filterQuery != null) {
            dataManager.searchMembersByFilter(
                pickerFetchUiEvent.query,
                conversationId,
                filterQuery,
                pickerFetchUiEvent.newQuery
            )
        } else {
            dataManager.searchMembers(pickerFetchUiEvent.query, conversationId, pickerFetchUiEvent.newQuery)
        }
        return stream.map { list -> list.map { member -> PickerItem.from(member) } }
    }
}
