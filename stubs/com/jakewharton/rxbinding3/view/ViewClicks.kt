// Stand-in for RxBinding's View.clicks() extension: emits Unit for each click while subscribed.
@file:JvmName("RxView")

package com.jakewharton.rxbinding3.view

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener {
        if (!emitter.isDisposed) {
            emitter.onNext(Unit)
        }
    }
    emitter.setCancellable { setOnClickListener(null) }
}
