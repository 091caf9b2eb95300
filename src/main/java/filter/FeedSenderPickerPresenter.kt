/*
 * Supplies feed-sender search results to the generic picker list: loadItems forwards each fetch
 * event to the data layer and reshapes what comes back into picker rows.
 */
package filter

import app.diff.PickerFetchUiEvent
import app.picker.list.PickerListPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Flowable

class FeedSenderPickerPresenter(dataManager: DataManager) : PickerListPresenter(dataManager) {
    override val dataManager: DataManager = dataManager

    override fun loadItems(pickerFetchUiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> {
        // Each emitted list is converted element by element, so the PickerItem rows keep the order
        // and count of the search result.
        return dataManager.searchFeedSenders(pickerFetchUiEvent.query, pickerFetchUiEvent.newQuery)
                .map { value -> value.map { resource -> PickerItem.from(resource) } }
    }

}
