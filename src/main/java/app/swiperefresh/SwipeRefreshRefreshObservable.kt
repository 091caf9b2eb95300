package app.swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util2.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * [Observable] that emits [Unit] each time the [SwipeRefreshLayout] triggers a refresh.
 */
internal class SwipeRefreshRefreshObservable(
    private val swipeRefreshLayout: SwipeRefreshLayout
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When checkMainThread returns false, no listener is installed.
        if (!checkMainThread(observer)) {
            return
        }

        val listener = RefreshListenerDisposable(swipeRefreshLayout, observer)
        observer.onSubscribe(listener)
        swipeRefreshLayout.setOnRefreshListener(listener)
    }

    /**
     * [MainThreadDisposable] that forwards refresh callbacks to the observer and removes
     * the listener when disposed.
     */
    private class RefreshListenerDisposable(
        private val view: SwipeRefreshLayout,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            // A refresh that arrives after disposal is dropped instead of being forwarded.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            // Clearing the layout's listener drops its reference to this listener and the
            // observer.
            view.setOnRefreshListener(null)
        }
    }
}
