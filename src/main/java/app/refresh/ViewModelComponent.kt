package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A screen that may hold a swipe-to-refresh layout.
 */
interface ViewModelComponent {

    fun getSwipeRefreshLayout(): SwipeRefreshLayout?

    val refreshLayout: SwipeRefreshLayout?
        get() = getSwipeRefreshLayout()
}
