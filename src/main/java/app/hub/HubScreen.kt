package app.hub

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.refresh.RefreshPresenter
import app.refresh.RefreshView
import app.refresh.RefreshView.RefreshViewHelpers.hideRefreshIndicator
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshIndicator
import com.welleno.android.core.data.model.ui.folder.HubItem

/**
 * The mandatory reads screen as HubFoldersPresenter drives it. Loading shows the refresh spinner,
 * content hides it, and any error goes to onLoadError.
 */
interface HubScreen : RefreshView<HubScreen, String> {

    val presenter: HubFoldersPresenter

    val swipeRefresh: SwipeRefreshLayout?

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = swipeRefresh

    override fun getConnectionPresenter(): RefreshPresenter<HubScreen, String> = presenter

    override fun showLoading() = showRefreshIndicator()

    override fun showContent() = hideRefreshIndicator()

    override fun showError(error: Throwable) = onLoadError(error)

    fun onReadsLoaded(reads: List<HubItem>)

    fun onLoadError(e: Throwable?)
}
