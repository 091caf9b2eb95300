/*
 * Feeds the chat recipient picker by searching message recipients through the data manager and
 * turning each result into a picker item.
 */
package app.hilt.activity

import app.diff.PickerFetchUiEvent
import app.picker.list.PickerListPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Flowable

class ChatRecipientPresenter(dataManager: DataManager) : PickerListPresenter(dataManager) {
    
    override fun loadItems(pickerFetchUiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> {
        // The event's query and newQuery are passed on unchanged. An empty search result maps to
        // an empty picker list.
        return dataManager.searchMessageRecipients(pickerFetchUiEvent.query, pickerFetchUiEvent.newQuery, "allConversations")
                .map { conversations -> conversations.map { PickerItem.from(it) } }
    }
}
