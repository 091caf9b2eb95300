/*
 * Supplies picker items for a company search by querying the data manager and wrapping each
 * company with PickerItem.from.
 */
package norriren

import app.picker.list.PickerListPresenter
import app.diff.PickerFetchUiEvent
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Flowable

/** Presents companies matching a search query for selection in a picker. */
class CompanySearchPresenter(dataManager: DataManager) : PickerListPresenter(dataManager) {
  /**
   * Read from dataManager on first use and reused for every later search.
   */
  val currentCompanyId: String by lazy { dataManager.organisationId }

  /**
   * The newQuery flag from the event is passed through alongside the query and the current company
   * id.
   */
  override fun loadItems(pickerFetchUiEvent: PickerFetchUiEvent): Flowable<List<DiffItem>> =
    dataManager.searchCompanies(pickerFetchUiEvent.query, currentCompanyId, pickerFetchUiEvent.newQuery)
      .map { companies -> companies.map { PickerItem.from(it) } }
}
