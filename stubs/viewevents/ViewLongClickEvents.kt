// Stand-in for RxBinding's View.longClicks() under the name the code imports: emits Unit for each long press while subscribed.
@file:JvmName("ViewLongClickEvents")

package viewevents

import android.view.View
import io.reactivex.Observable

fun View.longClickEvents(): Observable<Unit> = Observable.create { emitter ->
    setOnLongClickListener {
        if (!emitter.isDisposed) emitter.onNext(Unit)
        true
    }
    emitter.setCancellable { setOnLongClickListener(null) }
}
