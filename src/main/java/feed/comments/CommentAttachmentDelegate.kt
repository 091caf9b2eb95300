/*
 * Renders feed comment sections whose conversation item is an attachment, as one delegate of a
 * RecyclerView adapter. isForViewType claims those positions, and onCreateViewHolder inflates the
 * attachment layout into a holder that carries the comment-click relay. onBindViewHolder hands the
 * conversation item to that holder and then applies the preview state. The holder gives the relay
 * to the attachment view, and its replies link emits OpenComments on the card click relay
 * inherited from ClickableCard.
 */
package feed.comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.cards.ClickableCard
import app.ui.binding4.FeedCommentAttachmentBinding
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.attachment.AttachmentBinder
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FeedItemStateHandler
import io.reactivex.disposables.CompositeDisposable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class CommentAttachmentDelegate(
    override val disposables: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val commentClickRelay: com.jakewharton.rxrelay2.PublishRelay<CommentClick>,
) : AdapterDelegate<List<CardSection>>(), ClickableCard, AttachmentBinder, FeedItemStateHandler {

    /**
     * Readable through ClickableCard but writable only via setEvent; it stays null until a caller
     * sets it.
     */
    override var feedEvent: FeedEventModel? = null
        private set
    fun setEvent(feedEvent: FeedEventModel?) {
        this.feedEvent = feedEvent
    }

    /**
     * Claims a position only for Comment sections whose item has isAttachment set; any other
     * section type yields false without a cast.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position].let { it is CardSection.Comment && it.conversationItem.isAttachment }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // These unchecked casts hold only if this position passed isForViewType and the holder
        // came from this delegate's onCreateViewHolder; otherwise a ClassCastException is thrown.
        val item = items[position] as CardSection.Comment
        (holder as CommentAttachmentViewHolder).bind(item.conversationItem)
        // Runs after the holder's bind, so it acts on the fully bound item view.
        applyPreviewState(holder.itemView)
    }


    /**
     * The qualified super calls here and in bindText name AttachmentBinder's implementation as the
     * one that runs; this delegate adds nothing to it.
     */
    override fun loadImage(view: ImageView, imageUrl: String) {
        super<AttachmentBinder>.loadImage(view, imageUrl)
    }

    override fun bindText(
        view: TextView,
        hidable: Boolean?,
        html: String?,
        textStrings: Long?,
        linkify: Boolean
    ) {
        super<AttachmentBinder>.bindText(view, hidable, html, textStrings, linkify)
    }

    /**
     * Defers to FeedItemStateHandler's implementation in the same way.
     */
    override fun setItemEnabled(view: View, enabled: Boolean) {
        super<FeedItemStateHandler>.setItemEnabled(view, enabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FeedCommentAttachmentBinding.inflate(inflater, parent, false)
        return CommentAttachmentViewHolder(binding, commentClickRelay)
    }

    inner class CommentAttachmentViewHolder(
        private val binding: FeedCommentAttachmentBinding,
        private val commentClickRelay: com.jakewharton.rxrelay2.PublishRelay<CommentClick>,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FeedCommentListItem.Comment) {
            binding.attachment.bind(commentClickRelay, item)
            binding.attachment.bindAttachment(binding.attachment, item.additionalData)
            binding.attachment.bindCommentRow(item)
            // The replies link shows only when hasChildren is exactly true and the comment isn't
            // deleted. A null counts as false: hasChildren = null with isDeleted = false hides it.
            binding.attachment.bindReplies(item.hasChildren == true && !item.isDeleted) {
                openComments(item)
            }
        }

        private fun openComments(comment: FeedCommentListItem.Comment) {
            // A comment with a null event emits nothing on clickRelay.
            comment.event?.let {
                clickRelay.accept(
                    CardClickAction.FeedCardClick.OpenComments(
                        it
                    )
                )
            }
        }
    }
}
