package app.animation

import v5.d_2

class StableIdDelegateManager<T : Any> : d_2<T>() {
    fun getItemId(items: T, position: Int): Long {
        val adapterDelegate = d(e(items, position))
        // Throws ClassCastException unless the delegate for this position is a
        // StableIdAdapterDelegate.
        return (adapterDelegate as StableIdAdapterDelegate<T>).getItemId(items, position)
    }
}
