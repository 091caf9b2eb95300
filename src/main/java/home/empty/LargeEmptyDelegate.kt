/*
 * Adapter delegate that draws Empty items with the large empty layout, applying texts, subtitle
 * icon, size, paddings, optional styles and background.
 */
package home.empty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.EmptyLargeBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.HomeEmptyLarge
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LargeEmptyDelegate : AbsListItemAdapterDelegate<Empty, DiffItem, LargeEmptyDelegate.LargeViewHolder>() {

  companion object {
    /**
     * Inside the companion, hashCode() is the companion object's own hash, not a value derived
     * from any item.
     */
    val hash = hashCode()
  }

  override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
    // Only the item at position is tested, and any Empty matches no matter which delegate it is
    // meant for.
    return items[position] is Empty
  }

  override fun onCreateViewHolder(parent: ViewGroup): LargeViewHolder {
    val binding = EmptyLargeBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
    return LargeViewHolder(binding)
  }

  override fun onBindViewHolder(
      item: Empty,
      holder: LargeViewHolder,
      payloads: MutableList<Any>
  ) {
    holder.emptyView.setTexts(item.title, item.subtitle)
    // setTexts has already set the subtitle; when an icon is also present, the subtitle is set
    // again together with it.
    if (item.subtitle != null && item.subtitleIcon != null) {
      holder.emptyView.setTextWithIcon(item.subtitle, item.subtitleIcon)
    }
    holder.emptyView.applySize(item.height, item.widthOffset, item.withMargin, item.padding, item.paddingTop)
    // A null style resource makes no call, so the view keeps whatever title or subtitle style it
    // already has.
    item.titleStyleRes?.let { holder.emptyView.setTitleStyle(it) }
    item.subtitleStyleRes?.let { holder.emptyView.setSubtitleStyle(it) }
    holder.emptyView.setBackground(item.withBackground)
  }

  inner class LargeViewHolder(binding: EmptyLargeBinding) :
      RecyclerView.ViewHolder(binding.root) {
    val emptyView: HomeEmptyLarge = binding.empty
  }
}
