/*
 * Shows a button that asks for older or newer comments. onBindViewHolder picks the label from the
 * item's before flag. It also sets a click listener that switches the label to a loading text and
 * calls loadMoreRelay with null, the item's createdAt and before.
 */
package app.feed.comments

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import org.joda.time.DateTime
import res.R

class LoadMoreDelegate(
  private val loadMoreRelay: (String?, DateTime?, Boolean) -> Unit
) : AbsListItemAdapterDelegate<FeedCommentListItem, DiffItem, LoadMoreDelegate.LoadMoreViewHolder>() {

  override fun isForViewType(
    item: DiffItem,
    items: List<DiffItem>,
    position: Int
  ): Boolean {
    // Only the Comments subtype of LoadMoreButton is claimed. Other LoadMoreButton subtypes are
    // not handled by this delegate.
    return items[position] is FeedCommentListItem.LoadMoreButton.Comments
  }

  override fun onBindViewHolder(item: FeedCommentListItem, viewHolder: LoadMoreViewHolder, payloads: MutableList<Any>) {
    // Casting to the parent LoadMoreButton is enough, because the fields read here are before and
    // createdAt.
    val button = item as FeedCommentListItem.LoadMoreButton

    viewHolder.apply {
      loadMoreButton.setText(
        if (button.before) R.string.activity_comment_load_older else R.string.activity_comment_load_newer
      )

      // The listener is replaced on every bind, so a recycled holder calls back with the current
      // item's values. The loading label stays until the row is bound again.
      loadMoreButton.setOnClickListener {
        loadMoreButton.setText(R.string.generic_loading)
        loadMoreRelay.invoke(null, button.createdAt, button.before)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): LoadMoreViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.view_load_more_layout, parent, false)
    return LoadMoreViewHolder(view)
  }

  inner class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val loadMoreButton = itemView.findViewById<MaterialButton>(R.id.loadMoreButton)
    val separator = itemView.findViewById<View>(R.id.separator)
  }
}
