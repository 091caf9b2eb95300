/*
 * Observer for a list's adapter that smooth-scrolls the list to the top whenever items are
 * inserted at position 0; insertions further down leave the scroll alone.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.createScrollToTopObserver(): RecyclerView.AdapterDataObserver {
  return object : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
      super.onItemRangeInserted(positionStart, itemCount)
      if (positionStart == 0) {
        smoothScrollToPosition(0)
      }
    }
  }
}
