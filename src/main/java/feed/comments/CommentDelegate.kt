/*
 * Shows the text of system conversation items in a RecyclerView built from card sections, as one
 * delegate of an adapter-delegates adapter. The adapter calls isForViewType to find the delegate
 * for a position, then onCreateViewHolder to inflate delegate_comment, and then onBindViewHolder.
 * That last step copies the item's text into the row and then calls applyPreviewState on the row
 * view.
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

class CommentDelegate :
    AdapterDelegate<List<CardSection>>(),
    FeedItemStateHandler
{
    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val container: View = itemView.findViewById(R.id.commentContainer)
        val commentText: TextView = itemView.findViewById(R.id.commentText)
    }

    override var feedEvent: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        val comment = items[position]

        // A comment whose conversation item is not a system item returns false, so this delegate
        // never binds it.
        return comment is CardSection.Comment && comment.conversationItem.isSystem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.delegate_comment, parent, false)
        return CommentViewHolder(layout)
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts rely on isForViewType having matched this position and on the holder coming
        // from this delegate's onCreateViewHolder; any other section or holder type throws
        // ClassCastException.
        val comment = items[position] as CardSection.Comment
        val vh = holder as CommentViewHolder
        // update comment views
        vh.commentText.text = comment.conversationItem.text

        // Called last in every bind, after the text is set, on the row's root view.
        applyPreviewState(vh.itemView)
    }
}
