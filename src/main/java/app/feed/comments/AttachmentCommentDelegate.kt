/*
 * Renders comments flagged as attachments in a list built from adapter delegates. isForViewType
 * claims the position. onCreateViewHolder inflates the attachment binding and gives the holder the
 * shared click relay. onBindViewHolder hands the comment to the holder, which passes both relay
 * and comment to the attachment view's bind.
 */
package app.feed.comments

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem.Comment
import app.ui.binding4.FeedCommentAttachmentBinding
import rx.Relay

class AttachmentCommentDelegate(
  private val clickRelay: Relay<CommentClick>
) : AdapterDelegate<List<DiffItem>>() {

  override fun isForViewType(
    items: List<DiffItem>,
    position: Int
  ): Boolean {
    val item = items[position]
    // Both checks are needed. A Comment whose isAttachment is false is not claimed here and falls
    // to another delegate.
    return item is Comment && item.isAttachment
  }

  override fun onBindViewHolder(
    items: List<DiffItem>,
    position: Int,
    viewHolder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    // The casts rely on isForViewType having accepted this position. A holder or item of another
    // type here would throw ClassCastException.
    val item = items[position]
    (viewHolder as AttachmentCommentViewHolder).bindComment(item as Comment)
  }

  override fun onCreateViewHolder(parent: ViewGroup): AttachmentCommentViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemBinding = FeedCommentAttachmentBinding.inflate(inflater, parent, false)

    return AttachmentCommentViewHolder(itemBinding, clickRelay)
  }

  inner class AttachmentCommentViewHolder(
    private val itemBinding: FeedCommentAttachmentBinding,
    private val clickRelay: Relay<CommentClick>
  ) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bindComment(item: Comment) {
      with (itemBinding) {
        attachment.bind(clickRelay, item)
      }
    }
  }
}
