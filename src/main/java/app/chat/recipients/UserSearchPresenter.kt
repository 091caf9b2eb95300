package app.chat.recipients

import app.diff.PickerFetchUiEvent
import app.picker.list.PickerListPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import io.reactivex.Flowable

/**
 * Supplies picker rows from the user search.
 */
class UserSearchPresenter(dataManager: DataManager) : PickerListPresenter(dataManager) {

    /**
     * The query and the new-query flag are passed straight to searchChats, and each contact
     * becomes one picker item.
     */
    override fun loadItems(pickerFetchUiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> = dataManager.searchChats(pickerFetchUiEvent.query, pickerFetchUiEvent.newQuery)
            .map { toPickerItems(it) }

    private fun toPickerItems(contacts: List<DirectoryItem.ContactItem>): List<PickerItem> = contacts.map { PickerItem.from(it) }
}
