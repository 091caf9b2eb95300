package app.animation

/**
 * A delegate that gives each of its rows a stable id, which StableIdDelegateManager hands to the
 * adapter.
 */
interface StableIdAdapterDelegate<T> {

    fun getItemId(items: T, position: Int): Long
}
