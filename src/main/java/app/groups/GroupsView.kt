package app.groups

import app.ui.base.BaseView
import com.welleno.android.core.data.model.ui.base.DiffItem

/** The groups list: shows the rows of its query, or logs the error that stopped them loading. */
interface GroupsView : BaseView {
    fun showItems(items: List<DiffItem>)

    fun onError(e: Throwable?)
}
