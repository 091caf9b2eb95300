// Stand-in for RxBinding's View.clicks() under the name the code imports: emits Unit for each click while subscribed.
@file:JvmName("ViewClickEvents")

package viewevents

import android.view.View
import io.reactivex.Observable

fun View.clickEvents(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}
