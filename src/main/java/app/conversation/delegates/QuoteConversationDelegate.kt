/*
 * Renders conversation items that carry a quote. The adapter calls isForViewType to pick this
 * delegate, then onCreateViewHolder to inflate the i_quote layout into a QuoteViewHolder, then
 * onBindViewHolder for each bind. onBindViewHolder runs the binders in a fixed order: item, like
 * state, long click, pending footer and quote. The constructor's relays carry clicks, photo
 * transitions, long presses and custom-tab actions out of the list, and the implemented interfaces
 * reach them through the overridden accessors. One Gson instance serves both quote detection in
 * isForViewType and the binders, through getGson.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.ContentBindable
import app.map.MessageHolderBase
import app.map.PendingHolder
import app.map.QuoteHolder
import app.map.SingleDisposableHolder
import app.markdown.MarkdownRenderer
import browser.tabs.CustomTabsAction
import com.google.gson.Gson
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import com.welleno.android.ui.conversation.delegates.binders.LinkBinder
import com.welleno.android.ui.conversation.delegates.binders.PendingBinder
import com.welleno.android.ui.conversation.delegates.binders.QuoteDelegate
import com.welleno.android.ui.conversation.delegates.binders.RichTextBinder
import com.welleno.android.ui.conversation.quote.QuoteView
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import inbox.events.SharedElementTransition
import io.reactivex.disposables.Disposable

/**
 * bindPendingState and bindQuote are called below but not defined here, so they come from
 * BaseConversationDelegate or one of the implemented interfaces.
 */
class QuoteConversationDelegate(
    private val markdownProvider: MarkdownRenderer,
    private val clickRelay: PublishRelay<ConversationClick>,
    private val onSharedElementClickRelay: PublishRelay<SharedElementTransition>,
    private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
    private val onCustomTabsActionRelay: PublishRelay<CustomTabsAction>,
    private val gson: Gson
) : BaseConversationDelegate(),
    RichTextBinder,
    LongClickBinder,
    QuoteDelegate,
    PendingBinder,
    LikeBinder {
    override fun getGson(): Gson = gson

    /**
     * Looks up its child views once, when the holder is created, so each later bind reuses them.
     * It keeps two separate disposables: one behind get/setDisposable and one behind the quote
     * accessors. Storing one therefore never overwrites the other.
     */
    inner class QuoteViewHolder(itemView: View):
        AvatarViewHolder(itemView),
        QuoteHolder, PendingHolder {
        private var disposable: Disposable? = null
        override fun getDisposable(): Disposable? = disposable
        override fun setDisposable(disposable: Disposable?) { this.disposable = disposable }
        private var bindingDisposable: Disposable? = null
        private val pendingIcon = itemView.findViewById<ImageView>(R.id.img_message_status)
        /**
         * Note the pairing: getPendingIcon returns the status image, while getPendingIconView
         * returns the secondary image.
         */
        override fun getPendingIcon() = pendingIcon
        private val secondaryIcon = itemView.findViewById<ImageView>(R.id.img_message_secondary)
        override fun getPendingIconView() = secondaryIcon
        private val quoteView = itemView.findViewById<QuoteView>(R.id.view_quote)
        override fun getQuoteView() = quoteView
        private val message = itemView.findViewById<AppCompatTextView>(R.id.txt_message)
        override fun getMessage() = message
        override fun getQuoteDisposable(): Disposable? = bindingDisposable
        override fun setQuoteDisposable(disposable: Disposable?) {
            this.bindingDisposable = disposable
        }

    }

    /**
     * Both constructor values are exposed under the property names that the implemented interfaces
     * declare.
     */
    override val renderer: MarkdownRenderer get() = markdownProvider
    override val photoClickRelay: PublishRelay<SharedElementTransition> get() = onSharedElementClickRelay

    override fun onPhotoBound(quoteHolder: QuoteHolder, item: ConversationItem, data: PhotoData) {
        super.onPhotoBound(quoteHolder, item, data)
    }

    /**
     * Despite the name, this only delegates to the like helper, passing this delegate as the first
     * argument.
     */
    fun bindSender(holder: AvatarViewHolder, item: ConversationItem) {
        LikeBinder.LikeHelper.bindLikeState(this, holder, item)
    }
    override fun bindLinks(
        contentHolder: ContentBindable,
        item: ConversationItem,
        customTabsRelay: PublishRelay<CustomTabsAction>?
    ) {
        LinkBinder.LinkHelper.bindLinkedText(
            this,
            contentHolder,
            item,
            customTabsRelay
        )
    }

    override fun bindLongClick(holder: SingleDisposableHolder, longClickEvent: LongClickUiEvent) {
        LongClickBinder.LongClickHelper.bindLongClick(
            this,
            holder,
            longClickEvent
        )
    }

    /**
     * Forwards unchanged to bindPendingState.
     */
    fun bindFooter(holder: PendingHolder, item: ConversationItem) {
        bindPendingState(holder, item)
    }

    /**
     * Forwards to bindQuote, passing the custom-tabs relay that the caller supplies.
     */
    fun bindStatus(
        quoteHolder: QuoteHolder,
        item: ConversationItem,
        customTabsRelay: PublishRelay<CustomTabsAction>
    ) {
        bindQuote(
            quoteHolder,
            item,
            customTabsRelay
        )
    }

    /**
     * These two accessors return the long-click relay and the click relay from the constructor.
     */
    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = onLongClickRelay
    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay
    override fun bindRichText(messageHolder: MessageHolderBase, item: ConversationItem) {
        RichTextBinder.RichTextHelper.applyRichData(
            this,
            messageHolder,
            item
        )
    }

    /**
     * Quote detection needs the Gson instance. The position must be a valid index into items,
     * otherwise the list lookup throws.
     */
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isQuote(gson)
    }
    /**
     * Passing the parent with attachToRoot false gives the inflated row the parent's layout
     * params, while RecyclerView still attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return QuoteViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.i_quote, parent, false
            )
        )
    }
    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        // The cast assumes the holder came from this delegate's onCreateViewHolder. Any other
        // holder type throws ClassCastException.
        val holder = viewHolder as QuoteViewHolder
        // Clearing first means a recycled holder does not keep showing the previous item's quote
        // while this item is being bound.
        holder.getQuoteView().clear()
        bindItem(holder, item)
        bindSender(holder, item)
        // Four actions are always allowed. Fold follows canEdit and delete follows canDelete, so
        // an item the user can neither edit nor delete gets both flags false.
        val flags = ConversationItemFlags(
            canReweek = true,
            canReply = true,
            canFlagUnfurl = true,
            canFold = item.canEdit(),
            canReact = true,
            canDelete = item.canDelete()
        )
        val longClickEvent =
            LongClickUiEvent(item, flags, position)
        bindLongClick(holder, longClickEvent)
        bindFooter(holder, item)
        bindStatus(holder, item, onCustomTabsActionRelay)
        // setOnLongClickListener replaces any earlier listener, so these are set last. After the
        // binders have run, a long press on the quote or on the message text then emits this
        // position's event. Returning true consumes the press.
        holder.getQuoteView().setOnLongClickListener {
            onLongClickRelay.accept(longClickEvent)
            true
        }
        holder.getMessage().setOnLongClickListener {
            onLongClickRelay.accept(longClickEvent)
            true
        }
    }

}
