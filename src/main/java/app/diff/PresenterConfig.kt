/*
 * Pairs a picker list presenter with a label, which defaults to StringResourceIds.defaultLabel.
 */
package app.diff

import app.picker.list.PickerListPresenter
import com.welleno.android.core.ui.StringResourceIds

class PresenterConfig(
    val labelRes: Int = StringResourceIds.defaultLabel,
    val presenter: PickerListPresenter,
)
