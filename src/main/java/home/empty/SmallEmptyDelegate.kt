/*
 * Adapter delegate that draws Empty items with the small empty layout. It uses only height, title
 * and subtitle from the item. An optional click handler passed to the constructor is shared by
 * every row it binds.
 */
package home.empty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.EmptySmallBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.HomeEmptySmall
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SmallEmptyDelegate(
    private val onClick: (() -> Unit)? = null
) : AbsListItemAdapterDelegate<Empty, DiffItem, SmallEmptyDelegate.SmallViewHolder>() {

  companion object {
    /**
     * This is the companion object's hash, not one taken from any item.
     */
    val hash = hashCode()
  }

  override fun isForViewType(
      item: DiffItem,
      items: MutableList<DiffItem>,
      position: Int
  ): Boolean {
    // The test reads items at position and accepts any Empty.
    return items[position] is Empty
  }

  override fun onCreateViewHolder(parent: ViewGroup): SmallViewHolder {
    val binding =
        EmptySmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SmallViewHolder(binding)
  }

  override fun onBindViewHolder(
      item: Empty,
      holder: SmallViewHolder,
      payloads: MutableList<Any>
  ) {
    with(holder) {
      // The item's icon, padding, style, background and click fields are not used here.
      emptyView.setSize(item.height)
      emptyView.setTexts(item.title, item.subtitle)
      // A listener is attached only when the constructor received onClick; otherwise the view's
      // existing listener is left as it is.
      onClick?.let { emptyView.setOnClickListener { onClick.invoke() } }
    }
  }

  inner class SmallViewHolder(
      binding: EmptySmallBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    val emptyView: HomeEmptySmall = binding.empty
  }
}
