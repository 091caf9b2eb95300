package folder.sync

import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * A carousel holder that shows the presenter's items and errors through updateItems and onError.
 */
interface SuggestedHubItemsDataView : SuggestedHubHolderCallbacks {
    fun updateItems(list: List<DiffItem>)

    fun onError(error: Throwable)

    override fun showItems(items: List<DiffItem>) = updateItems(items)

    override fun showError(error: Throwable) = onError(error)
}
