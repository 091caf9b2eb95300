/*
 * Binds the header row of the comments list: a fixed title, an optional relevancy toggle with a
 * divider, and a progress bar tied to the initial sync. The toggle and divider appear only when
 * showButtons was passed at construction. A tap on the toggle hands the item's current relevancy
 * to clickRelay. The progress bar fades in while the sync is in progress and fades out otherwise.
 */
package app.feed.comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import extensions.animateAlpha
import extensions.visibleIf
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TitleAdapter(
    private val clickRelay: (relevancy: CommentRelevancy) -> Unit,
    private val showButtons: Boolean
) : AbsListItemAdapterDelegate<FeedCommentListItem, DiffItem, TitleAdapter.TitleViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is FeedCommentListItem.Title

    override fun onBindViewHolder(item: FeedCommentListItem, holder: TitleViewHolder, payloads: List<Any>) {

        val titleItem = item as FeedCommentListItem.Title

        holder.titleView.text = holder.titleView.context.getString(R.string.comments)

        holder.subtitleView.visibleIf(showButtons)
        holder.divider.visibleIf(showButtons)

        // The label comes from isRelevantOnly: true gives recent_comments and false gives
        // most_relevant_comments.
        holder.subtitleView.setText(
            if (titleItem.relevancy.isRelevantOnly) R.string.recent_comments else R.string.most_relevant_comments
        )

        holder.subtitleView.setOnClickListener {
            // Passes the relevancy the row was bound with, not a toggled value, so the receiver
            // decides what to switch to.
            clickRelay(titleItem.relevancy)
        }
        if (item.syncState == InitialSyncState.InProgress) {
            holder.progressBar.animateAlpha(1F, startVisibility = View.GONE)
        } else if (holder.progressBar.isVisible) {
            holder.progressBar.animateAlpha(0F, endVisibility = View.GONE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): TitleViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.layout_comment_titled_settings, parent, false)
        return TitleViewHolder(inflater)
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: AppCompatTextView = itemView.findViewById(R.id.comment_title)
        val subtitleView: AppCompatTextView = itemView.findViewById(R.id.subtitle_view)
        val divider: View = itemView.findViewById(R.id.divider_label)
        val progressBar: ProgressBar = itemView.findViewById(R.id.comment_progress)
    }
}
