/*
 * Shows conversation items that parse as markdown or as code blocks, each as a user row with a
 * rich-text body and an optional quote. canHandle checks the item's payload with the shared Gson
 * instance. The adapter then calls onCreateViewHolder, and later bindViewHolder runs on each bind.
 * bindViewHolder fills the user row, passes the body to RichTextBinder's helper with this
 * delegate's renderer, and passes the quote to QuoteBinder. The holder keeps one Disposable slot
 * for the body and one for the quote, so the binders can track each subscription separately.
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
import app.map.ContentBindable
import app.map.MessageHolderBase
import app.map.QuoteHolder
import app.markdown.MarkdownRenderer
import app.ui.userlist.UserViewHolder
import browser.tabs.CustomTabsAction
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.QuoteBinder
import com.welleno.android.ui.conversation.delegates.binders.RichTextBinder
import com.welleno.android.ui.conversation.quote.QuoteView
import io.reactivex.disposables.Disposable
import spans.SpannableFactoryHolder

class MarkdownDelegate(
    private val clickRelay: Relay<ConversationClick>,
    private val onCustomTabsActionRelay: Relay<CustomTabsAction>,
    private val onSharedTransitionRelay: Relay<SharedElementTransition>,
    private val markdownProvider: MarkdownRenderer,
    private val gson: Gson
) : ConversationItemDelegate(clickRelay), RichTextBinder, QuoteBinder {

    /**
     * Gives QuoteBinder the relay that receives shared-element transitions when a photo is tapped.
     */
    override val photoClickRelay: Relay<SharedElementTransition>
        get() = onSharedTransitionRelay

    override fun canHandle(items: List<ConversationItem>, position: Int): Boolean{
        val item = items[position]
        // An item is accepted if either check passes, so a code block uses the same layout and
        // binding path as markdown.
        return item.isMarkdown(gson) || item.isCodeBlock(gson)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_markdown, parent, false)
        return MarkdownHolder(view).apply {
            // The spannable factory is set once, when the holder is created, so every text set on
            // this view during later binds goes through it.
            message.setSpannableFactory(SpannableFactoryHolder.getSpannableFactory())
        }
    }

    override fun bindViewHolder(items: List<ConversationItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        // The cast assumes the adapter only passes holders made by onCreateViewHolder above, which
        // happens when canHandle chose this delegate for the position.
        val markdownHolder = viewHolder as MarkdownHolder
        markdownHolder.bindUser(item)
        bindRichText(markdownHolder, item)
        // Quote link taps are sent to onCustomTabsActionRelay.
        bindQuote(markdownHolder, item, onCustomTabsActionRelay)

        // These flags are set after both binders have run, so the message view always ends the
        // bind not clickable and not focusable, whatever the binders set.
        markdownHolder.message.isClickable = false
        markdownHolder.message.isFocusable = false
    }

    override val renderer: MarkdownRenderer
        get() = markdownProvider

    /**
     * RichTextHelper receives this delegate as well, so it can read renderer, getGson and
     * getBinderFactory while it fills the holder's message view.
     */
    override fun bindRichText(viewHolder: MessageHolderBase, message: ConversationItem) =
        RichTextBinder.RichTextHelper.applyRichData(this, viewHolder, message)

    override fun getBinderFactory(): Relay<ConversationClick> = clickRelay

    override fun getGson(): Gson = gson

    inner class MarkdownHolder(itemView: View) : UserViewHolder(itemView),
        ContentBindable,
        MessageHolderBase,
        QuoteHolder {

        /**
         * Slot for the body's subscription, read and written through getDisposable and
         * setDisposable.
         */
        private var disposable: Disposable? = null
        /**
         * Slot for the quote's subscription, kept apart from the body's so that one can be
         * replaced without losing track of the other.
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
