// Stand-in for RxBinding's View.longClicks() extension: emits Unit for each long press while subscribed.
@file:JvmName("RxViewLongClicks")

package com.jakewharton.rxbinding3.view

import android.view.View
import io.reactivex.Observable

fun View.longClicks(): Observable<Unit> = Observable.create { emitter ->
    setOnLongClickListener {
        if (!emitter.isDisposed) emitter.onNext(Unit)
        true
    }
    emitter.setCancellable { setOnLongClickListener(null) }
}
