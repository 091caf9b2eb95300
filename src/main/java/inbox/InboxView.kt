package inbox

import androidx.recyclerview.widget.DiffUtil
import app.refresh.RefreshView
import app.refresh.RefreshView.RefreshViewHelpers.hideRefreshIndicator
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshError
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshIndicator
import com.welleno.android.core.data.model.ui.InboxItem

/**
 * A conversation list as the inbox presenters drive it. Loading shows the refresh spinner, content
 * hides it, and a refresh error shows the refresh snackbar.
 */
interface InboxView : RefreshView<InboxView, String> {

    /** Shows the list; diffResult is null when no diff was computed. */
    fun showItems(conversations: List<InboxItem>, diffResult: DiffUtil.DiffResult?)

    fun onError(throwable: Throwable)

    override fun showLoading() = showRefreshIndicator()

    override fun showContent() = hideRefreshIndicator()

    override fun showError(error: Throwable) = showRefreshError(error)
}
