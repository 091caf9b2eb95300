// Stand-in for RxBinding's RecyclerView scroll-state changes under the name the code imports: emits the list's scroll state each time it changes, while subscribed.
package rxview

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

object RecyclerViewEvents {
    fun scrollStates(view: RecyclerView): Observable<Int> = Observable.create { emitter ->
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!emitter.isDisposed) emitter.onNext(newState)
            }
        }
        view.addOnScrollListener(listener)
        emitter.setCancellable { view.removeOnScrollListener(listener) }
    }
}
