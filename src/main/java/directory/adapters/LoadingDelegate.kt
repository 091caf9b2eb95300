/*
 * Claims LoadingItem rows in the directory list, leaving view creation and binding to the
 * DiffItemAdapter base type.
 */
package directory.adapters

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem.LoadingItem
import ui.adapters.DiffItemAdapter

class LoadingDelegate : DiffItemAdapter<DiffItem>() {

  override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
    return items[position] is LoadingItem
  }
}
