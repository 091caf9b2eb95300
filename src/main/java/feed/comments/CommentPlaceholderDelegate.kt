/*
 * Fills every comment row it handles with one fixed placeholder string rather than the comment's
 * own text, using the same delegate_comment layout as the system-comment delegate. The adapter
 * picks it through isForViewType and inflates the row in onCreateViewHolder. onBindViewHolder then
 * sets the string resource and calls applyPreviewState on the row.
 */
package feed.comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FeedItemStateHandler

class CommentPlaceholderDelegate :
    AdapterDelegate<List<CardSection>>(),
    FeedItemStateHandler
{
    inner class CommentPlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val container: View = itemView.findViewById(R.id.commentContainer)
        val placeholderText: TextView = itemView.findViewById(R.id.commentText)
    }

    override var feedEvent: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        val comment = items[position]

        // Matches any Comment section, system or not, so for a system comment this check and the
        // one in CommentDelegate both return true.
        return (comment is CardSection.Comment)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.delegate_comment, parent, false)
        return CommentPlaceholderViewHolder(layout)
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The section at this position is never read, so every position shows the same text; only
        // the holder cast can fail, if the holder was not created here.
        val vh = holder as CommentPlaceholderViewHolder
        // update comment views
        vh.placeholderText.text = vh.placeholderText.context.getString(R.string.comment_placeholder)

        applyPreviewState(vh.itemView)
    }
}
