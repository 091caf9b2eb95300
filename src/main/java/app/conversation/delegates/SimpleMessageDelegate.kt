/*
 * Renders plain text messages with a sender avatar, links, a pending footer and a long-click menu.
 * The adapter selects this delegate through isSimpleMessage, inflates i_message into a
 * SimpleMessageViewHolder, and binds it in this order: item, like state, long click, links,
 * footer. The long-click subscription lives on the holder, so it is disposed and rebuilt on every
 * bind of a recycled row.
 */
package app.conversation.delegates

import com.jakewharton.rxbinding3.view.longClicks
import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.ContentBindable
import app.map.PendingHolder
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.BrandingServiceProvider
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LinkBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import com.welleno.android.ui.conversation.delegates.binders.PendingBinder
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import io.reactivex.disposables.Disposable

class SimpleMessageDelegate(
    private val clickRelay: PublishRelay<ConversationClick>,
    private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
    private val onCustomTabsActionRelay: PublishRelay<CustomTabsAction>
) : BaseConversationDelegate(),
    BrandingServiceProvider,
    LongClickBinder,
    LinkBinder,
    PendingBinder,
    LikeBinder {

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

    /**
     * First disposes the holder's previous subscription, so a recycled row never fires the event
     * of an item it showed earlier. It subscribes to long clicks on the message text only when the
     * item is confirmed and not in error. For example, an unconfirmed item, or a confirmed item
     * with isError true, gets no subscription here. In every case it then also runs the shared
     * long-click helper.
     */
    fun bindLongClick(viewHolder: SimpleMessageViewHolder, longClickUiEvent: LongClickUiEvent) {
        viewHolder.longClickDisposable?.dispose()
        if(longClickUiEvent.conversationItem.isConfirmed && !longClickUiEvent.conversationItem.isError) {
            viewHolder.message.isClickable = true
            viewHolder.longClickDisposable =
                    viewHolder.message.longClicks().subscribe {
                        onLongClickRelay.accept(
                            longClickUiEvent
                        )
                    }
        }
        return LongClickBinder.LongClickHelper.bindLongClick(
            this,
            viewHolder,
            longClickUiEvent
        )
    }

    fun bindFooter(holder: PendingHolder, item: ConversationItem) {
        bindPendingState(holder, item)
    }


    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isSimpleMessage
    }

    /**
     * longClickDisposable is public, so bindLongClick can dispose it and replace it directly. The
     * other disposable is reached only through get/setDisposable.
     */
    inner class SimpleMessageViewHolder(itemView: View) : AvatarViewHolder(itemView),
        ContentBindable,
        PendingHolder {
        private var disposable: Disposable? = null
        override fun getDisposable(): Disposable? = disposable
        override fun setDisposable(disposable: Disposable?) { this.disposable = disposable }
        var longClickDisposable: Disposable? = null
        private val pendingIcon = itemView.findViewById<ImageView>(R.id.img_message_status)
        override fun getPendingIcon() = pendingIcon
        /**
         * Unlike the status icon, this view is looked up again on every call instead of being
         * cached.
         */
        override fun getPendingIconView() = itemView.findViewById<ImageView>(R.id.img_message_secondary)
        private val message: AppCompatTextView = itemView.findViewById(R.id.txt_message)
        override fun getMessage(): AppCompatTextView = message
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SimpleMessageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.i_message, parent, false
            )
        )
    }

    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = onLongClickRelay

    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        val holder = viewHolder as SimpleMessageViewHolder
        bindItem(holder, item)
        bindSender(holder, item)
        // The flags match the quote delegate: four actions always allowed, fold from canEdit and
        // delete from canDelete. The event records the adapter position at bind time.
        bindLongClick(holder, LongClickUiEvent(item, ConversationItemFlags(
            canReweek = true,
            canReply = true,
            canFlagUnfurl = true,
            canFold = item.canEdit(),
            canReact = true,
            canDelete = item.canDelete()
        ), position))
        // Links are bound with the custom-tabs relay from the constructor, after the long-click
        // setup.
        bindLinks(holder, item, onCustomTabsActionRelay)
        bindFooter(holder, item)
    }
}
