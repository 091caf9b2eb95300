/*
 * Renders conversation items that are quotes carrying markdown or code-block content, using the
 * message row layout. Each holder is inflated once with the shared spannable factory. Each bind
 * then runs the base item binding, likes, the long-click subscription, rich text, the quote and
 * pending state, in that order, through the binder interfaces this class mixes in. Those
 * interfaces reach the delegate's relays, renderer and Gson through the overridden members. They
 * reach the row's views and subscriptions through the holder's getters and setters.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.map.ContentBindable
import app.map.MessageHolderBase
import app.map.PendingHolder
import app.map.QuoteHolder
import browser.tabs.CustomTabsAction
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.longClicks
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.EmptyBinder
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.PendingBinder
import com.welleno.android.ui.conversation.delegates.binders.QuoteDelegate
import com.welleno.android.ui.conversation.delegates.binders.RichTextBinder
import com.welleno.android.ui.conversation.quote.QuoteView
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import inbox.events.SharedElementTransition
import feed.holders.AvatarViewHolder
import io.reactivex.disposables.Disposable
import app.markdown.MarkdownRenderer
import resources.R
import spans.SpannableFactoryHolder

internal class MessageViewDelegate(
    private val clickRelay: PublishRelay<ConversationClick>,
    private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
    sharedElementTransitionRelay: PublishRelay<SharedElementTransition>,
    private val onCustomTabsActionRelay: PublishRelay<CustomTabsAction>,
    markdownProvider: MarkdownRenderer,
    private val gson: Gson
) : BaseConversationDelegate(),
    RichTextBinder,
    PendingBinder,
    QuoteDelegate,
    EmptyBinder,
    LikeBinder {
    /**
     * Supplies the binders with the same Gson instance that isForViewType uses to parse items.
     */
    override fun getGson(): Gson = gson
    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay
    override fun bindRichText(viewHolder: MessageHolderBase, message: ConversationItem) =
        RichTextBinder.RichTextHelper.applyRichData(this, viewHolder, message)


    /**
     * Hands the shared-element transition relay to the binder interfaces under the photo-click
     * name they expect.
     */
    override val photoClickRelay = sharedElementTransitionRelay

    override val renderer: MarkdownRenderer = markdownProvider

    /**
     * Replaces the row's long-click subscription. The previous one is always disposed first, so a
     * recycled holder stops emitting the event of an earlier item. A new subscription is made only
     * for items that are confirmed and not in error. A pending or failed item is left with no
     * long-click handler. Each long press forwards the prebuilt event unchanged.
     */
    private fun bindLongClick(holder: MessageViewHolder, data: LongClickUiEvent) {
        holder.longClickDisposable?.dispose()
        with(data) {
            when {
                conversationItem.isConfirmed && !conversationItem.isError -> {
                    holder.message.isClickable = true
                    holder.longClickDisposable = holder.message.longClicks().subscribe { onLongClickRelay.accept(data) }
                }
            }
        }
    }

    /**
     * Matches only quote items whose content is markdown or a code block. A markdown item that is
     * not a quote gives false, and so does a quote with any other content.
     */
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        val item = items[position]
        return (item.isMarkdown(gson) || item.isCodeBlock(gson)) && item.isQuote(gson)
    }

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        val messageHolder = holder as MessageViewHolder
        bindItem(messageHolder, item)
        LikeBinder.LikeHelper.bindLikeState(this, messageHolder, item)

        // The flags always allow quote, reply and like, and delete is decided per item. The
        // position is the one at bind time and travels in the event as is.
        bindLongClick(
            messageHolder,
            LongClickUiEvent(
                item,
                ConversationItemFlags(
                    quote = true,
                    canReply = true,
                    like = true,
                    canDelete = item.canDelete()
                ),
                position
            )
        )
        bindRichText(messageHolder, item)
        bindQuote(messageHolder, item, onCustomTabsActionRelay)
        bindPendingState(messageHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MessageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.feed_item_message,
                parent,
                false
            )
        ).apply {
            // Set once per created holder, so every later rich-text bind into this view reuses the
            // shared factory.
            message.setSpannableFactory(SpannableFactoryHolder.getSpannableFactory())
        }
    }

    inner class MessageViewHolder(itemView: View) : AvatarViewHolder(itemView),
        ContentBindable, MessageHolderBase, PendingHolder, QuoteHolder {
        private val message: AppCompatTextView = itemView.findViewById(R.id.message)
        override fun getMessage(): AppCompatTextView = message
        private val quoteView: QuoteView = itemView.findViewById(R.id.quote_view)
        override fun getQuoteView(): QuoteView = quoteView
        private val pendingIcon: ImageView? = null
        override fun getPendingIcon(): ImageView? = pendingIcon
        private val pendingIconView: ImageView? = null
        override fun getPendingIconView(): ImageView? = pendingIconView

        private var disposable: Disposable? = null
        override fun getDisposable(): Disposable? = disposable
        override fun setDisposable(disposable: Disposable?) { this.disposable = disposable }
        private var quoteDisposable: Disposable? = null
        override fun getQuoteDisposable(): Disposable? = quoteDisposable
        override fun setQuoteDisposable(disposable: Disposable?) { quoteDisposable = disposable }
        /**
         * Owned by bindLongClick alone, which disposes it before resubscribing on each bind.
         */
        var longClickDisposable: Disposable? = null
    }
}
