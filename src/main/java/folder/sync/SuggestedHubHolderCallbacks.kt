package folder.sync

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * The view a FolderSyncPresenter delivers carousel items and errors to.
 */
interface SuggestedHubHolderCallbacks : MvpView {
    fun showItems(items: List<DiffItem>)

    fun showError(error: Throwable)
}
