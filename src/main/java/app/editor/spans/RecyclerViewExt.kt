package app.editor.spans

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Returns the position of the first completely visible item, or the first visible if none are completely visible. */
fun LinearLayoutManager.firstFullyOrPartlyVisiblePosition(): Int {
    val fullyCompletelyVisible = findFirstCompletelyVisibleItemPosition()
    // Falls back to a partly visible item, e.g. when the first item is taller than the list; may
    // still be NO_POSITION.
    return if (fullyCompletelyVisible != RecyclerView.NO_POSITION) fullyCompletelyVisible else findFirstVisibleItemPosition()
}
