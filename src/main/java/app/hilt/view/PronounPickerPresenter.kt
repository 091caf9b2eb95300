/*
 * Supplies the pronoun picker's rows. Each loadItems call fetches the full pronoun list from the
 * data manager, maps every resource to a picker item, and then narrows the list locally by the
 * event's query.
 */
package app.hilt.view

import app.diff.PickerFetchUiEvent
import app.invite.regionCode
import app.picker.list.PickerListPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.base.PronounResource
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Flowable
import java.util.Locale

class PronounPickerPresenter(dataManager: DataManager) : PickerListPresenter(dataManager) {
    
    /**
     * regionCode is read on first access only and then cached for the presenter's lifetime.
     */
    private val lazyLocale by lazy { fetchLocale(dataManager) }

    // Keeps items whose title contains the query, ignoring case; items without a title are kept.
    private fun filterPronouns(pickerFetchUiEvent: PickerFetchUiEvent,
                               apiResource: ApiResource<List<PronounResource>>) =
            apiResource.data.map { PickerItem.from(it) }.filterNot { item ->
                pickerFetchUiEvent.query?.let { query ->
                    item.title?.lowercase(Locale.ROOT)?.contains(query.lowercase(Locale.ROOT))
                } == false
            }
    
    private fun fetchLocale(dataManager: DataManager) = dataManager.regionCode

    /**
     * With a null query every item is kept. With query "HE", the title "he/him" stays because both
     * sides are lowercased with Locale.ROOT, while "they/them" is dropped.
     */
    override fun loadItems(pickerFetchUiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> {
       return dataManager.fetchPronouns().map {filterPronouns(pickerFetchUiEvent, it)
       }
    }
}
