/*
 * Renders the load-more button row in the comments list and reports its clicks to the supplied
 * callback. On each bind, the row is re-enabled, labelled according to the item's before flag, and
 * given a listener. That listener disables the row and passes the parent message id, creation time
 * and flag to loadMoreRelay. The divider shows only for rows where before is true.
 */
package app.feed.comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import extensions.setEnabledState
import extensions.visibleIf
import org.joda.time.DateTime
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LoadMoreAdapter(
    private val loadMoreRelay: (String, DateTime, Boolean) -> Unit
) : AbsListItemAdapterDelegate<FeedCommentListItem, DiffItem, LoadMoreAdapter.LoadMoreViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is FeedCommentListItem.LoadMoreButton

    override fun onBindViewHolder(item: FeedCommentListItem, holder: LoadMoreViewHolder, payloads: List<Any>) {

        val loadMoreButton = item as FeedCommentListItem.LoadMoreButton

        // Holders are recycled, so a row disabled by an earlier click must be re-enabled here or
        // it would stay inert for its new item.
        holder.textView.setEnabledState(true)

        holder.textView.setText(if (loadMoreButton.before) R.string.replies else R.string.view_replies)


        holder.textView.setOnClickListener {
            // The row is disabled before the callback runs and stays disabled until it is bound
            // again.
            holder.textView.setEnabledState(false)
            loadMoreRelay(loadMoreButton.parentMessageId, loadMoreButton.createdAt, loadMoreButton.before)
        }
        holder.divider.visibleIf(loadMoreButton.before)
    }

    override fun onCreateViewHolder(parent: ViewGroup): LoadMoreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_expanding_text, parent, false)
        return LoadMoreViewHolder(view)
    }

    inner class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: AppCompatTextView = itemView.findViewById(R.id.lmr_text)
        private val contentView: View = itemView.findViewById(R.id.lmr_content)
        val divider: View = itemView.findViewById(R.id.lmr_divider)
    }
}
