// Stand-in for RxBinding's RecyclerView.scrollStateChanges() extension: emits the list's scroll state each time it changes, while subscribed.
@file:JvmName("RxRecyclerView")

package com.jakewharton.rxbinding3.recyclerview

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

fun RecyclerView.scrollStateChanges(): Observable<Int> = Observable.create { emitter ->
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (!emitter.isDisposed) emitter.onNext(newState)
        }
    }
    addOnScrollListener(listener)
    emitter.setCancellable { removeOnScrollListener(listener) }
}
