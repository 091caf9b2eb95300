package app.swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable

/**
 * Create an [Observable] of refresh actions on [SwipeRefreshLayout].
 *
 * *Warning:* The created observable keeps a strong reference to [this]. Unsubscribe
 * to free this reference.
 *
 * *Warning:* The created observable uses [SwipeRefreshLayout.setOnRefreshListener] to
 * deliver events so an application should not expect to use that method when using this.
 */
fun SwipeRefreshLayout.refreshes(): Observable<Unit> {
    // The layout holds a single refresh listener, so each new subscription replaces the previous
    // subscriber's listener.
    return SwipeRefreshRefreshObservable(this)
}
