package app.animation

/**
 * A row delegate that also gives each row it claims a stable id.
 */
interface StableIdAdapterDelegate<T> {
    fun getItemId(items: T, position: Int): Long
}
