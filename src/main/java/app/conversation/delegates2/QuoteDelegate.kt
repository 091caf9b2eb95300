/*
 * Shows conversation items that parse as quotes: a user row plus a QuoteView, using the same
 * layout as the markdown delegate. canHandle decides with isQuote on the shared Gson instance.
 * bindViewHolder first empties the recycled QuoteView and then binds the user and the quote. It
 * does not call bindRichText, even though RichTextBinder is implemented and its helper is wired to
 * the renderer. The holder keeps separate Disposable slots for content and quote subscriptions, as
 * QuoteHolder requires.
 */
package app.conversation.delegates2

import relay.Relay
import inbox.events.SharedElementTransition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.MessageHolderBase
import app.map.QuoteHolder
import app.markdown.MarkdownRenderer
import app.ui.userlist.UserViewHolder
import browser.tabs.CustomTabsAction
import com.google.gson.Gson
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.QuoteBinder
import com.welleno.android.ui.conversation.delegates.binders.RichTextBinder
import com.welleno.android.ui.conversation.quote.QuoteView
import io.reactivex.disposables.Disposable
import spans.SpannableFactoryHolder

class QuoteDelegate(
        private val markdownProvider: MarkdownRenderer,
        private val clickRelay: Relay<ConversationClick>,
        private val onCustomTabsActionRelay: Relay<CustomTabsAction>,
        private val onSharedElementClickRelay: Relay<SharedElementTransition>,
        private val gson: Gson
) : ConversationItemDelegate(clickRelay), RichTextBinder, QuoteBinder {

    /**
     * The item's payload is parsed with the shared Gson instance to decide whether this delegate
     * takes the position.
     */
    override fun canHandle(items: List<ConversationItem>, position: Int) = items[position].isQuote(gson)

    override val photoClickRelay: Relay<SharedElementTransition>
        get() = onSharedElementClickRelay

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Reuses the markdown item layout, so the holder finds both quote_view and message in it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_markdown, parent, false)
        return QuoteViewHolder(view).apply {
            // Sets the spannable factory once per holder, so text later set on the message view
            // goes through it.
            message.setSpannableFactory(SpannableFactoryHolder.getSpannableFactory())
        }
    }

    override fun bindViewHolder(items: List<ConversationItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        val quoteViewHolder = viewHolder as QuoteViewHolder

        // Recycled holders may still show the previous item's quote, so it is cleared before
        // anything new is bound.
        quoteViewHolder.quoteView.clear()

        quoteViewHolder.bindUser(item)
        // Quote link taps are sent to onCustomTabsActionRelay.
        bindQuote(quoteViewHolder, item, onCustomTabsActionRelay)
    }

    /**
     * The body is empty, so nothing extra happens in this delegate when QuoteBinder reports that a
     * quote photo was bound.
     */
    override fun onPhotoBound(view: QuoteHolder, conversationItem: ConversationItem, photoData: PhotoData) {
    }

    override val renderer: MarkdownRenderer
        get() = markdownProvider

    /**
     * Passes this delegate to RichTextHelper, so the helper can read renderer, getGson and
     * getBinderFactory.
     */
    override fun bindRichText(viewHolder: MessageHolderBase, message: ConversationItem) =
        RichTextBinder.RichTextHelper.applyRichData(this, viewHolder, message)

    override fun getBinderFactory(): Relay<ConversationClick> = clickRelay

    override fun getGson(): Gson = gson

    inner class QuoteViewHolder(itemView: View) : UserViewHolder(itemView), QuoteHolder {
        /**
         * Slot returned through getDisposable and setDisposable for the content subscription.
         */
        private var disposable: Disposable? = null
        /**
         * Separate slot for the quote's subscription, returned through getQuoteDisposable and
         * setQuoteDisposable.
         */
        private var disposable2: Disposable? = null
        override fun getDisposable(): Disposable? = disposable
        override fun setDisposable(disposable: Disposable?) { this.disposable = disposable }
        override fun getQuoteDisposable(): Disposable? = disposable2
        override fun setQuoteDisposable(disposable: Disposable?) { disposable2 = disposable }
        private val quoteView: QuoteView = itemView.findViewById(R.id.quote_view)
        override fun getQuoteView(): QuoteView = quoteView
        private val message: AppCompatTextView = itemView.findViewById(R.id.message)
        override fun getMessage(): AppCompatTextView = message
    }
}
