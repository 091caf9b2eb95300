package app.animation

/**
 * A row delegate whose rows keep one id while the list changes, so the list can animate them.
 */
interface StableIdAdapterDelegate<T> {
    fun getItemId(items: T, position: Int): Long
}
