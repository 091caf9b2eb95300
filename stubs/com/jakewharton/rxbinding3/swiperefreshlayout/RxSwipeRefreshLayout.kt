// Stand-in for RxBinding's SwipeRefreshLayout.refreshes() extension: emits Unit for each refresh the user starts while subscribed.
@file:JvmName("RxSwipeRefreshLayout")

package com.jakewharton.rxbinding3.swiperefreshlayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable

fun SwipeRefreshLayout.refreshes(): Observable<Unit> = Observable.create { emitter ->
    setOnRefreshListener {
        if (!emitter.isDisposed) {
            emitter.onNext(Unit)
        }
    }
    emitter.setCancellable { setOnRefreshListener(null) }
}
