/*
 * Lets a view feed pull-to-refresh gestures into its presenter and control the refresh spinner.
 * subscribeSwipeRefresh turns each refresh emission into a RefreshEvent carrying the given model
 * and hands that stream to the presenter from getConnectionPresenter. The helper object shows the
 * error snackbar and switches the spinner by posting to refreshLayout.
 */
package app.refresh

import com.welleno.android.core.data.managers.ContextHolder
import android.view.View
import app.swiperefresh.refreshes
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.ui.StringResourceIds
import io.reactivex.BackpressureStrategy
import logging.Log2

interface RefreshView<V : BaseView, M> :
        BaseView,
        ContextHolder,
        ViewModelComponent {

    val container: View

    fun subscribeSwipeRefresh(model: M? = null) {
        showContent()

        // Skipped entirely when refreshLayout is null.
        refreshLayout?.let { l ->
            val connectionPresenter = getConnectionPresenter()
            // BUFFER keeps every gesture while the presenter is still busy with an earlier load.
            val events = l.refreshes()
                .map { RefreshEvent<M>(model) }
                .toFlowable(BackpressureStrategy.BUFFER)

            connectionPresenter.setEvents(events)
        }
    }

    override fun showContent()

    fun getConnectionPresenter(): RefreshPresenter<V, M>

    object RefreshViewHelpers {

        fun <V : BaseView, M> RefreshView<V, M>.showRefreshError(e: Throwable) {
            Log2.error(e, "Error refreshing")

            // Posting queues the change on the layout's message queue instead of setting it
            // directly.
            refreshLayout?.post { stopRefreshingNow() }

            Snackbar
                .make(container, context.getString(StringResourceIds.refreshErrorMessage), Snackbar.LENGTH_SHORT)
                .show()
        }

        private fun <V : BaseView, M> RefreshView<V, M>.stopRefreshingNow() {
            refreshLayout?.isRefreshing = false
        }

        fun <V : BaseView, M> RefreshView<V, M>.hideRefreshIndicator() {
            refreshLayout?.post { hideRefreshIndicatorNow() }
        }

        private fun <V : BaseView, M> RefreshView<V, M>.hideRefreshIndicatorNow() {
            refreshLayout?.isRefreshing = false
        }

        fun <V : BaseView, M> RefreshView<V, M>.showRefreshIndicator() {
            refreshLayout?.post { showRefreshIndicatorNow() }
        }

        private fun <V : BaseView, M> RefreshView<V, M>.showRefreshIndicatorNow() {
            refreshLayout?.isRefreshing = true
        }

    }
}
