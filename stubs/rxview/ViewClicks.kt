// Stand-in for RxBinding's View.clicks() and View.detaches() under the names the code imports: emit Unit for each click, or when the view detaches, while subscribed.
@file:JvmName("RxViewClicks")

package rxview

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}

fun View.detaches(): Observable<Unit> = Observable.create { emitter ->
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) { if (!emitter.isDisposed) emitter.onNext(Unit) }
    }
    addOnAttachStateChangeListener(listener)
    emitter.setCancellable { removeOnAttachStateChangeListener(listener) }
}
