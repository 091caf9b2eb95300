/*
 * Shows system comments as plain text. It reuses the shared text layout and binds the comment's
 * text into its single TextView.
 */
package app.feed.comments

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem.Comment
import res.R

class SystemMessageDelegate : AbsListItemAdapterDelegate<FeedCommentListItem, DiffItem, SystemMessageDelegate.SystemMessageViewHolder>() {

  override fun isForViewType(
    item: DiffItem,
    items: List<DiffItem>,
    position: Int
  ): Boolean {
    // This check uses the passed item instead of indexing items. A Comment whose isSystem is false
    // is not claimed.
    return item is Comment && item.isSystem
  }

  /**
   * The item is typed FeedCommentListItem, but isForViewType admits only Comment, so the cast holds.
   */
  override fun onBindViewHolder(item: FeedCommentListItem, viewHolder: SystemMessageViewHolder, payloads: MutableList<Any>) {
    (item as Comment).apply {
      with (viewHolder) {
        // text here is the Comment's own property, reached through apply. Assigning it replaces
        // whatever a recycled holder showed before.
        textView.text = text
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): SystemMessageViewHolder {
    // Inflates the same view_text_layout as PlaceholderDelegate, where textView is the only view
    // that gets bound.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.view_text_layout, parent, false)
    return SystemMessageViewHolder(view)
  }

  inner class SystemMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView = itemView.findViewById<TextView>(R.id.textView)
  }
}
