/*
 * Renders comments flagged as pictures. onCreateViewHolder inflates the image binding and gives
 * the holder the shared click relay. onBindViewHolder casts the item to Comment, and the holder
 * passes relay and comment to the image view's bindWithCommentClickRelay.
 */
package app.feed.comments

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem.Comment
import app.ui.binding4.FeedCommentImageBinding
import rx.Relay

class PicCommentDelegate(
  private val clickRelay: Relay<CommentClick>
) : AdapterDelegate<List<DiffItem>>() {

  override fun isForViewType(
    items: List<DiffItem>,
    position: Int
  ): Boolean {
    val item = items[position]
    // A Comment whose isPic is false is not claimed here and is left to the other delegates.
    return item is Comment && item.isPic
  }

  override fun onBindViewHolder(items: List<DiffItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    // The casts hold only because the adapter sends here only positions that isForViewType
    // accepted. Any other item type would throw ClassCastException.
    val item = items[position]
    (viewHolder as PicCommentViewHolder).bindComment(item as Comment)
  }

  override fun onCreateViewHolder(parent: ViewGroup): PicCommentViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemBinding = FeedCommentImageBinding.inflate(inflater, parent, false)

    return PicCommentViewHolder(itemBinding, clickRelay)
  }

  inner class PicCommentViewHolder(
    private val itemBinding: FeedCommentImageBinding,
    private val clickRelay: Relay<CommentClick>
  ) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bindComment(item: Comment) {
      with (itemBinding) {
        image.bindWithCommentClickRelay(clickRelay, item)
      }
    }
  }
}
