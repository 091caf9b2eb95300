/*
 * Adapter whose list is diffed off the main thread by the AsyncListDiffer behind
 * AsyncListDifferDelegationAdapter, using diffId for identity and diffHash for content. Full and
 * payload binds both report the bound position through onItemBound.
 */
package app.ui.list

import com.jakewharton.rxrelay2.PublishRelay
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

abstract class DiffItemAdapter : AsyncListDifferDelegationAdapter<DiffItem>(DIFF_CALLBACK),
    ItemListSource<DiffItem> {

  override fun getChanges() = changeSubject

  private val changeSubject = PublishRelay.create<Int>()

  /** Shows [items] in place of the current rows, diffed by [DIFF_CALLBACK]. */
  fun submitList(items: List<DiffItem>) = setItems(items)

  @CallSuper
  override fun onItemBound(position: Int) {
    super<ItemListSource>.onItemBound(position)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    onItemBound(position)
  }

  /**
   * Partial rebinds with payloads come here, not to the two-argument form, so onItemBound must be
   * called here as well.
   */
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    super.onBindViewHolder(holder, position, payloads)
    onItemBound(position)
  }

  companion object {

    /**
     * Same diffId with a different diffHash updates the row in place; a different diffId counts as
     * a removal plus an insertion.
     */
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DiffItem>() {

      override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.diffId() == newItem.diffId()
      }

      override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
        return oldItem.diffHash() == newItem.diffHash()
      }
    }
  }
}
