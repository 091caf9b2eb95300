/*
 * Supplies user-group search results to the generic picker list, working like the sender presenter
 * except that it queries groups.
 */
package filter

import app.diff.PickerFetchUiEvent
import app.picker.list.PickerListPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Flowable

class GroupPickerPresenter(dataManager: DataManager) : PickerListPresenter(dataManager) {
    override val dataManager: DataManager = dataManager

    override fun loadItems(pickerFetchUiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> {
        // The query text and newQuery flag pass through unchanged, and each emitted list of group
        // resources becomes a same-order list of PickerItem rows.
        return dataManager.searchUserGroups(pickerFetchUiEvent.query, pickerFetchUiEvent.newQuery)
                .map { value -> value.map { resource -> PickerItem.from(resource) } }
    }

}
