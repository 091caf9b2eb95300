package extensions

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the list's adapter again, so every row is created and bound anew from what it now holds.
 */
fun RecyclerView.resetAdapter() {
    val current = adapter
    adapter = null
    adapter = current
}
