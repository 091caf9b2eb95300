/*
 * Inflates a static filler row for FeedCommentListItem.Filler entries. The layout carries no data,
 * so binding does nothing and the holder keeps no view references.
 */
package app.feed.comments

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import res.R

class FillerDelegate() : AbsListItemAdapterDelegate<FeedCommentListItem, DiffItem, FillerDelegate.FillerViewHolder>() {

  override fun isForViewType(
    item: DiffItem,
    items: List<DiffItem>,
    position: Int
  ): Boolean {
    return items[position] is FeedCommentListItem.Filler
  }

  override fun onBindViewHolder(item: FeedCommentListItem, viewHolder: FillerViewHolder, payloads: MutableList<Any>) {
    // Nothing to bind.
  }

  override fun onCreateViewHolder(parent: ViewGroup): FillerViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.view_filler_layout, parent, false)
    return FillerViewHolder(view)
  }

  /**
   * Holds only the inflated view. A recycled filler row needs no reset because nothing is ever
   * bound into it.
   */
  inner class FillerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
