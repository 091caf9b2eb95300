/*
 * Finds the delegate for an item's view type and returns its stable id; any delegate that is not a
 * StableIdAdapterDelegate makes the cast throw.
 */
package app.animation

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

class StableIdDelegateManager<T : Any> : AdapterDelegatesManager<T>() {
    fun getItemId(items: T, position: Int): Long {
        val adapterDelegate = getDelegateForViewType(getItemViewType(items, position))
        return (adapterDelegate as StableIdAdapterDelegate<T>).getItemId(items, position)
    }
}
