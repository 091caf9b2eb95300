/*
 * Fallback row that shows one fixed error message for list items of a type no other delegate
 * renders.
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
import res.R

class PlaceholderDelegate : AbsListItemAdapterDelegate<FeedCommentListItem, DiffItem, PlaceholderDelegate.PlaceholderViewHolder>() {

  /**
   * Returns true for any item, so it claims every position it is asked about. Which positions
   * actually reach it depends on where it is registered among the other delegates.
   */
  override fun isForViewType(
    item: DiffItem,
    items: List<DiffItem>,
    position: Int
  ) = true

  /**
   * The item is ignored. Every bind shows the same string resource, so rows for any unrecognised
   * type look identical.
   */
  override fun onBindViewHolder(item: FeedCommentListItem, viewHolder: PlaceholderViewHolder, payloads: MutableList<Any>) {
    viewHolder.apply {
      textView.text = textView.context.getString(R.string.activity_comment_error_message_missing_type)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): PlaceholderViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.view_text_layout, parent, false)
    return PlaceholderViewHolder(view)
  }

  inner class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView = itemView.findViewById<TextView>(R.id.textView)
  }
}
