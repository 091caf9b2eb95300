/*
 * Supplies picker rows by fetching users for the typed query and converting each contact to a
 * PickerItem. Once setGroupId has been called, the fetch is scoped to that group.
 */
package app.members

import app.diff.PickerFetchUiEvent
import app.invite.regionCode
import app.picker.list.PickerListPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import io.reactivex.Flowable

/**
 * A presenter that manages searching for people
 */
class SearchPresenter(
    dataManager: DataManager
) : PickerListPresenter(dataManager) {

    private var groupId: String? = null

    private val currentUserId: String by lazy {
        dataManager.regionCode
    }

    override fun loadItems(pickerFetchUiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> {
        // groupId is null until setGroupId runs, and the newQuery flag is passed to the fetch
        // unchanged.
        return dataManager.fetchPickerUsers(pickerFetchUiEvent.query, groupId, pickerFetchUiEvent.newQuery)
            .map { items: List<DirectoryItem.ContactItem> -> items.map { PickerItem.from(it) } }
    }

    fun setGroupId(groupId: String) {
        this.groupId = groupId
    }
}
