/*
 * Supplies the alias picker's search results. Each fetch event starts a data-layer alias search,
 * and the results are mapped into picker items. When the query is new, the current account is put
 * in front of the results. That current account item is worked out once, on first use, and reused
 * for every later fetch.
 */
package alias.picker

import app.diff.PickerFetchUiEvent
import app.picker.list.PickerListPresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Flowable
import javax.inject.Inject
import alias.Alias

class AliasSearchPresenter @Inject constructor(dataManager: DataManager) : PickerListPresenter(dataManager) {

    /**
     * Kotlin's lazy also caches a null result, so currentAccount is read only once even when there
     * is no account.
     */
    private val currentItemLazy = lazy { dataManager.toCurrentPickerItem() }
    private fun DataManager.toCurrentPickerItem(): PickerItem? = currentAccount?.let(PickerItem.Companion::from)
    private val currentItem: PickerItem? get() = currentItemLazy.value

    // On a new query the current account is offered first
    private fun Iterable<Alias>.toPickerItems(
        fetchEvent: PickerFetchUiEvent
    ): List<PickerItem> = this.map { PickerItem.from(it) }.let { pickerItems ->
        if (fetchEvent.newQuery) {
            // Example: results [A, B] on a new query become [current, A, B], or stay [A, B] when
            // there is no current account.
            currentItem?.let {
                listOf(it) + pickerItems
            } ?: pickerItems
        } else {
            pickerItems
        }
    }

    override fun loadItems(pickerFetchUiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> {
        // The same newQuery flag also clears the search cache, so a new query starts from fresh
        // results.
        return dataManager.searchAliases(query = pickerFetchUiEvent.query, clearCache = pickerFetchUiEvent.newQuery)
            .map { it.toPickerItems(pickerFetchUiEvent) }
    }
}
