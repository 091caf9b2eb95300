/*
 * Shows SeparatorItem entries as section titles. It claims every separator in the list and binds
 * only the title resource, resolved to a string, into the separator view.
 */
package groupconversation.items

import app.ui.separator.SeparatorAdapter
import app.ui.separator.SeparatorItem
import app.util.itemContext
import com.welleno.android.core.data.model.ui.base.DiffItem

class TitleAdapter : SeparatorAdapter<SeparatorItem>() {

  override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int) = items[position] is SeparatorItem

  override fun onBindViewHolder(item: SeparatorItem, holder: SeparatorAdapter.SeparatorViewHolder, payloads: List<Any>) {
    holder.separator.setText(holder.itemContext.getString(item.titleRes))
  }
}
