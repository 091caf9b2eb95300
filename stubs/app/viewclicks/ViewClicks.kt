// Stand-in for RxBinding's View.clicks() under the name the country code list imports: emits Unit for each click while subscribed.
@file:JvmName("AppViewClicks")

package app.viewclicks

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}
