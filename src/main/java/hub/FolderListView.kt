package hub

import app.ui.base.BaseView
import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * The screen FolderListPresenter fills with hub items.
 */
interface FolderListView : BaseView {
    fun showHubItems(hubItems: List<DiffItem>)

    fun showHubError(throwable: Throwable)

    fun showForbiddenError()

    fun navigateBack()
}
