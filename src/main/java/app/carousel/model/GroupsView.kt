package app.carousel.model

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * A view that shows the groups of one query, or the error that stopped them loading.
 */
interface GroupsView : MvpView {
    fun showItems(items: List<DiffItem>)

    fun showError(error: Throwable)
}
