package app.feed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.refresh.RefreshView
import tasks.TasksSyncState.TasksSyncEvent
import tasks.TasksUiModel

/**
 * The tasks screen as FeedPresenter drives it: the list model, and load errors with a retry.
 */
interface TasksView2 : RefreshView<TasksView2, TasksSyncEvent> {

    val presenter: FeedPresenter

    fun showTasks(model: TasksUiModel)

    fun showLoadError(e: Throwable?)

    fun onError(error: Throwable)

    /** Binds swipe refreshes to the presenter, each carrying [event]. */
    fun render(event: TasksSyncEvent?)

    override fun getConnectionPresenter() = presenter

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = refreshLayout

    override fun showLoading() {}

    override fun showContent() {}

    override fun showError(error: Throwable) = showLoadError(error)
}
