/*
 * Claims LoadMoreItem rows in the directory list; creating and binding their views is left to the
 * BindingAdapter base type.
 */
package directory.adapters

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem.LoadMoreItem
import ui.adapters.BindingAdapter

class LoadMoreDelegate : BindingAdapter<DiffItem>() {
  override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
    return items[position] is LoadMoreItem
  }
}
