/*
 * Fills a picker list from group contact search. The query and new-query flag of each fetch event
 * go to searchGroupContacts, and every returned contact becomes a PickerItem.
 */
package app.ui.viewers

import app.diff.PickerFetchUiEvent
import app.invite.regionCode
import app.picker.list.PickerListPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import io.reactivex.Flowable

class PickerSearchPresenter(dataManager: DataManager) : PickerListPresenter(dataManager) {
    /**
     * The region code is read on first access only and then reused for the presenter's lifetime.
     */
    private val deferredTitle by lazy { readTitle(dataManager) }
    override fun loadItems(pickerFetchUiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> {
        return dataManager.searchGroupContacts(pickerFetchUiEvent.query, pickerFetchUiEvent.isNewQuery)
                .map { contactItems: List<DirectoryItem.ContactItem> -> contactItems.map { PickerItem.from(it) } }
    }

    private fun readTitle(dataManager: DataManager): String {
        return dataManager.regionCode
    }
}
