package app.groupdetail

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.refresh.RefreshEvent
import app.swiperefresh.refreshes
import com.welleno.android.core.data.ConfigManager
import feed.FeedBaseFragment
import folder.sync.FolderItemsClickListener
import group.detail.FetchEvent
import io.reactivex.BackpressureStrategy
import tracking.ClickEvent
import ui.buttons.ReportEvent

/**
 * Base of the group page: a feed screen whose swipe refreshes the group through its presenter, and
 * whose dialogs close with its view.
 */
abstract class BaseActivity : FeedBaseFragment() {

    abstract val presenter: GroupFeedPresenter

    private val dialogs = mutableListOf<Dialog>()

    private var heroToolbar: Toolbar? = null

    val configManager: ConfigManager
        get() = dataManager.configManager

    abstract fun getSwipeRefresh(): SwipeRefreshLayout

    abstract fun getContainer(): View

    abstract fun onError(throwable: Throwable)

    abstract fun createOpenSettingsAction(): () -> Unit

    fun getViewContext(): Context = requireContext()

    fun showLoading() {
        getSwipeRefresh().isRefreshing = true
    }

    fun showContent() {
        getSwipeRefresh().isRefreshing = false
    }

    fun showError(error: Throwable) {
        showContent()
        onError(error)
    }

    /** Each swipe refreshes [model] through the presenter. */
    fun onLoadFeed(model: FetchEvent) {
        showContent()
        presenter.setEvents(getSwipeRefresh().refreshes().map { RefreshEvent(model) }.toFlowable(BackpressureStrategy.BUFFER))
    }

    /** Kept until the view goes, which closes it if still showing. */
    fun addDialog(dialog: Dialog) {
        dialogs += dialog
    }

    fun setHeroToolbar(toolbar: Toolbar?) {
        heroToolbar = toolbar
    }

    /** The members row's Join button joins the group. */
    fun createSelectionCallback(): (ReportEvent) -> Unit = { presenter.joinGroup() }

    /** A click on one of the page's hub items, posted for the navigator to open. */
    fun createClickCallback(origin: ClickEvent.Origin): FolderItemsClickListener = { rxEventBus.post(it) }

    override fun onDestroyView() {
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
        super.onDestroyView()
    }
}
