/*
 * Renders feed comment sections whose conversation item is a picture. The delegate claims those
 * positions and inflates the image layout into a holder that carries the comment-click relay. It
 * binds each Comment section through that holder and then applies the preview state. The holder
 * receives the whole CardSection.Comment rather than only its conversation item, and its replies
 * link emits OpenComments with the section's event on the inherited card click relay.
 */
package feed.comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import app.ui.binding4.FeedCommentImageBinding
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FeedItemStateHandler
import io.reactivex.disposables.CompositeDisposable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class CommentPicDelegate(
    override val disposables: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val commentClickRelay: com.jakewharton.rxrelay2.PublishRelay<CommentClick>,
) : AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler {

    override var feedEvent: FeedEventModel? = null
        private set
    fun setEvent(feedEvent: FeedEventModel?) {
        this.feedEvent = feedEvent
    }

    /**
     * A false result means another delegate must claim the position; non-Comment sections fail
     * before isPic is read.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position].let { it is CardSection.Comment && it.conversationItem.isPic }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts rely on isForViewType having matched and on the holder coming from this
        // delegate's onCreateViewHolder.
        val item = items[position] as CardSection.Comment
        (holder as CommentPicViewHolder).bind(item)
        applyPreviewState(holder.itemView)
    }

    override fun setItemEnabled(view: View, enabled: Boolean) {
        super<FeedItemStateHandler>.setItemEnabled(view, enabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FeedCommentImageBinding.inflate(inflater, parent, false)
        return CommentPicViewHolder(binding, commentClickRelay)
    }

    inner class CommentPicViewHolder(
        private val binding: FeedCommentImageBinding,
        private val commentClickRelay: com.jakewharton.rxrelay2.PublishRelay<CommentClick>,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CardSection.Comment) {
            binding.image.bindWithCommentClickRelay(commentClickRelay, item.conversationItem)
            // The replies link shows only for a non-deleted item whose hasChildren is exactly
            // true; a null hasChildren counts as false.
            binding.image.setRepliesVisible(item.conversationItem.hasChildren == true && !item.conversationItem.isDeleted) {
                openComments(item)
            }
        }

        private fun openComments(comment: CardSection.Comment) {
            // Uses the section's own event, not the conversation item's, and passes it on as is.
            clickRelay.accept(CardClickAction.FeedCardClick.OpenComments(comment.event))
        }
    }
}
