/*
 * Plain RecyclerView adapter that hands view types, stable ids, view creation and binding to a
 * StableIdDelegateManager over a held list, and reports each bind through ItemListSource's
 * onItemBound.
 */
package app.ui.list

import com.jakewharton.rxrelay2.PublishRelay
import app.animation.StableIdDelegateManager
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateListAdapter<T>: RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemListSource<T> {

  override fun getChanges() = changes

  override fun getItemId(position: Int): Long {
    return delegates.getItemId(items, position)
  }

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int): Int {
    return delegates.getItemViewType(items, position)
  }

  fun getDelegates() = delegates

  /**
   * Only swaps the list and calls no notify method, so the caller must notify the adapter itself.
   */
  fun setItems(items: List<T>) {
    this.items = items
  }

  override fun getItems(): List<T> {
    return items
  }

  /**
   * Runs after the delegate has bound the holder; overrides must call super so ItemListSource's
   * handling still runs.
   */
  @CallSuper
  override fun onItemBound(position: Int) {
    super<ItemListSource>.onItemBound(position)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    delegates.onBindViewHolder(items, position, holder)
    onItemBound(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return delegates.onCreateViewHolder(parent, viewType)
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    delegates.onViewAttachedToWindow(holder)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    delegates.onViewDetachedFromWindow(holder)
  }

  private val delegates = StableIdDelegateManager<List<T>>()

  private var items = emptyList<T>()

  private val changes = PublishRelay.create<Int>()
}
