/*
 * Binds comment-title sections: it shows the section's title and attaches a click that carries an
 * OpenComments action for that section's event. As a ClickableCard, it takes the click relay and
 * the disposable container through its constructor and exposes them as the overridden properties
 * that ClickableCard declares. Each bind follows a fixed order: set the title, attach the click
 * for the current section, then call applyPreviewState on the row.
 */
package feed.comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.feed.cards.ClickableCard
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FeedItemStateHandler
import io.reactivex.disposables.CompositeDisposable

class CommentTitleDelegate(
    compositeDisposable: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
) :
    AdapterDelegate<List<CardSection>>(),
    ClickableCard,
    FeedItemStateHandler
{

    inner class CommentTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.commentTitle)
    }

    // The same container instance that was passed to the constructor, not a copy, so clearing it
    // from the caller's side also affects this delegate.
    override val disposables: CompositeDisposable = compositeDisposable

    override var feedEvent: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        val title = items[position]

        return title is CardSection.CommentTitle
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.delegate_comment_title, parent, false)
        return CommentTitleViewHolder(layout)
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // This cast is valid only because isForViewType matched a CommentTitle at this position;
        // the holder cast likewise assumes this delegate created the holder.
        val commentTitle = items[position] as CardSection.CommentTitle
        val vh = holder as CommentTitleViewHolder
        // update comment views
        vh.title.setText(commentTitle.title)

        // A new OpenComments action is built on every bind from the event of the section now at
        // this position, so a recycled holder is given the action for its current section.
        vh.title.clicks(
            CardClickAction.FeedCardClick.OpenComments(
                event = commentTitle.event,
            )
        )

        applyPreviewState(vh.itemView)
    }
}
