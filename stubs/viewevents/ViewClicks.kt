// Stand-in for RxBinding's RxView.clicks(view) and RxView.detaches(view) under the name the code imports: emit Unit for each click, or when the view detaches, while subscribed.
package viewevents

import android.view.View
import io.reactivex.Observable

object ViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clickEvents()

    @JvmStatic
    fun detaches(view: View): Observable<Unit> = Observable.create { emitter ->
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) { if (!emitter.isDisposed) emitter.onNext(Unit) }
        }
        view.addOnAttachStateChangeListener(listener)
        emitter.setCancellable { view.removeOnAttachStateChangeListener(listener) }
    }
}
