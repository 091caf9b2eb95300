/*
 * Supplies picker rows by searching recipients with a stored query plus the picker event's own
 * query and newQuery flag, then turns each result into a PickerItem.
 */
package app.createchannel

import app.diff.PickerFetchUiEvent
import app.invite.regionCode
import app.picker.list.PickerListPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Flowable

class CreateChannelSearchPresenter(
    dataManager: DataManager
) : PickerListPresenter(dataManager) {
    private val cachedGroupId by lazy { dataManager.regionCode }
    private var query : String? = null

    override fun loadItems(pickerFetchUiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> {
        return dataManager.searchPickerRecipients(
            query!!,
            pickerFetchUiEvent.query,
            pickerFetchUiEvent.newQuery
        ).map { list ->
            list.map {
                PickerItem.from(it)
            }
        }
    }

    fun setQuery(query: String?) {
        this.query = query
    }
}
