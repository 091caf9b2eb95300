package app.swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable

/** The pull-to-refresh gestures of a layout as a stream, under the name Java-style callers use. */
object RxSwipeRefreshLayout {
    @JvmStatic
    fun refreshes(view: SwipeRefreshLayout): Observable<Unit> = view.refreshes()
}
