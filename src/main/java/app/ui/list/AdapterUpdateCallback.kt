/*
 * Forwards list-update events to a RecyclerView adapter as range notifications, while tracking an
 * offset that insertions ahead of it push down.
 */
package app.ui.list

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

internal class AdapterUpdateCallback(
  private val adapter: RecyclerView.Adapter<*>,
  var offset: Int,
) : ListUpdateCallback {

  override fun onInserted(position: Int, count: Int) {
    // Shift the tracked offset when items are inserted before it
    if ((offset == -1 || position < offset) && offset != 0) {
      offset += if (offset == -1) 1 else count
    }
    adapter.notifyItemRangeInserted(position, count)
  }

  override fun onRemoved(position: Int, count: Int) {
    adapter.notifyItemRangeRemoved(position, count)
  }

  override fun onChanged(position: Int, count: Int, payload: Any?) {
    adapter.notifyItemRangeChanged(position, count, payload)
  }

  override fun onMoved(fromPosition: Int, toPosition: Int) {
    adapter.notifyItemMoved(fromPosition, toPosition)
  }
}
