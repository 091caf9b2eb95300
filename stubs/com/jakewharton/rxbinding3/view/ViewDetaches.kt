// Stand-in for RxBinding's View.detaches() extension: emits Unit once the view is detached from its window.
@file:JvmName("RxViewDetaches")

package com.jakewharton.rxbinding3.view

import android.view.View
import io.reactivex.Observable

fun View.detaches(): Observable<Unit> = Observable.create { emitter ->
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            if (!emitter.isDisposed) {
                emitter.onNext(Unit)
            }
        }
    }
    addOnAttachStateChangeListener(listener)
    emitter.setCancellable { removeOnAttachStateChangeListener(listener) }
}
