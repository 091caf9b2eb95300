/*
 * Renders feed comment sections flagged as simple messages. The delegate claims those positions
 * and inflates the comment layout into a holder that carries the comment-click relay.
 * onBindViewHolder only casts and hands the Comment section to that holder. The holder binds the
 * conversation item with the relay, wires the replies link to OpenComments on the inherited card
 * click relay, and applies the preview state itself.
 */
package feed.comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import app.ui.binding4.FeedCommentBinding
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FeedItemStateHandler
import io.reactivex.disposables.CompositeDisposable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Renders Comment sections whose item reports isSimpleMessage. Unlike its sibling delegates, card
 * styling is applied inside the holder's bind instead of in onBindViewHolder.
 */
class CommentSimpleMessageDelegate(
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
     * Matches only Comment sections whose conversation item is a simple message; other section
     * types return false before any cast.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position].let { it is CardSection.Comment && it.conversationItem.isSimpleMessage }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts rely on isForViewType having matched and on the holder coming from this
        // delegate's onCreateViewHolder; otherwise a ClassCastException is thrown.
        val item = items[position] as CardSection.Comment
        (holder as CommentSimpleMessageViewHolder).bind(item)
    }

    override fun setItemEnabled(view: View, enabled: Boolean) {
        super<FeedItemStateHandler>.setItemEnabled(view, enabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FeedCommentBinding.inflate(inflater, parent, false)
        return CommentSimpleMessageViewHolder(binding, commentClickRelay)
    }

    inner class CommentSimpleMessageViewHolder(
        private val binding: FeedCommentBinding,
        private val commentClickRelay: com.jakewharton.rxrelay2.PublishRelay<CommentClick>,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CardSection.Comment) {
            binding.comment.bindWithRelay(commentClickRelay, item.conversationItem)
            // bindReplies receives the whole conversation item and decides on the link itself;
            // this delegate checks neither hasChildren nor isDeleted. A tap emits OpenComments
            // with the section's event.
            binding.comment.bindReplies(item.conversationItem) {
                clickRelay.accept(CardClickAction.FeedCardClick.OpenComments(item.event))
            }
            // binding.root is the holder's itemView, so this targets the same view the sibling
            // delegates pass.
            applyPreviewState(binding.root)
        }
    }
}
