/*
 * Renders plain text comments. onCreateViewHolder inflates the comment binding with the shared
 * click relay. onBindViewHolder casts the item to Comment, and the holder forwards relay and
 * comment to the comment view's bindWithRelay, which handles both display and clicks.
 */
package app.feed.comments

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem.Comment
import app.ui.binding4.FeedCommentBinding
import rx.Relay

class SimpleMessageDelegate(
  private val clickRelay: Relay<CommentClick>
) : AdapterDelegate<List<DiffItem>>() {

  override fun isForViewType(
    items: List<DiffItem>,
    position: Int
  ): Boolean {
    val item = items[position]
    // Requires both a Comment and isSimpleMessage, so comments flagged only as picture, attachment
    // or system are not claimed here.
    return item is Comment && item.isSimpleMessage
  }

  override fun onBindViewHolder(items: List<DiffItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    // Reads the entry by position and casts it to Comment, relying on isForViewType having already
    // accepted it. A non-Comment entry would throw here.
    val item = items[position]
    (viewHolder as SimpleMessageViewHolder).bindComment(item as Comment)
  }

  override fun onCreateViewHolder(parent: ViewGroup): SimpleMessageViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemBinding = FeedCommentBinding.inflate(inflater, parent, false)
    return SimpleMessageViewHolder(itemBinding, clickRelay)
  }

  inner class SimpleMessageViewHolder(
    private val itemBinding: FeedCommentBinding,
    private val clickRelay: Relay<CommentClick>
  ) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bindComment(item: Comment) {
      with (itemBinding) {
        comment.bindWithRelay(clickRelay, item)
      }
    }
  }
}
