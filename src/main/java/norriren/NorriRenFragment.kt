/*
 * Builds a picker for choosing a company, backed by CompanySearchPresenter. It preselects the
 * company already held in PickerSelections and stores the new choice when the user picks one.
 */
package norriren

import app.picker.MultiSelectPickerFragment
import app.diff.PresenterConfig
import account.profile.PickerSelections
import android.content.Context
import com.welleno.android.core.data.model.ui.base.PickerItem
import javax.inject.Inject
import ui.R

/** Chooser to search and select a company. */
class NorriRenFragment : MultiSelectPickerFragment() {
  override val screenName: String = "ChooseCompanyFragment"

  @Inject lateinit var searchPresenter: CompanySearchPresenter
  @Inject lateinit var chooserState: PickerSelections

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection runs only while searchPresenter is uninitialized, so a second attach does not
    // inject again.
    if (!::searchPresenter.isInitialized) (dagger.hilt.android.internal.managers.FragmentComponentManager(this).generatedComponent() as NorriRenInjector).inject(this)
  }

  override fun createPickerContent() =
    MultiSelectPickerFragment.Companion.Builder(PresenterConfig(R.string.picker_item, searchPresenter))
      .build()
      .setSelectedItems(chooserState.company?.valueOrNull()?.let { listOf(it) })
      .setOnItemPicked { item: PickerItem ->
        chooserState.selectCompany(item)
        onItemPickedListener()
      }
      .setTitle(R.string.choose_workplace_title)

  companion object {
    // The fully qualified class name serves as the tag.
    val tag: String = NorriRenFragment::class.java.name
    fun getInstance() = NorriRenFragment()
  }
}
