package app.picker.recipients

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * The list a PickerListPresenter fills: its items, its loading state and its errors.
 */
interface PickerListView : MvpView {
    fun showItems(items: List<DiffItem>)

    fun showError(error: Throwable)

    fun showLoading(loading: Boolean)

    fun showContent()
}
