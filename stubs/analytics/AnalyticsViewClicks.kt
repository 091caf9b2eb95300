// Stand-in for RxBinding's View.clicks() under the name the conversation member rows import: emits Unit for each click while subscribed.
@file:JvmName("AnalyticsViewClicks")

package analytics

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    emitter.setCancellable { setOnClickListener(null) }
}
