/*
 * Renders tearound items: a titled rich-text message with an avatar and like state. Selection uses
 * isTearound, which needs the shared Gson instance. Binding runs item, header, long click and
 * titled rich text in turn. Long presses and clicks go out through the constructor's relays, which
 * the implemented interfaces read through the two accessors at the end. Spanned text is routed to
 * the link helper through setSpannedText.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.ContentBindable
import app.map.SingleDisposableHolder
import app.map.TitleHolder
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LinkBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import com.welleno.android.ui.conversation.delegates.binders.RichTextDelegate
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent

class TeararoundDelegate(
    private val clickRelay: PublishRelay<ConversationClick>,
    private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
    private val gson: Gson
) : BaseConversationDelegate(),
    LongClickBinder,
    RichTextDelegate,
    LikeBinder {
    /**
     * Exposes the constructor's Gson to RichTextDelegate and the other implemented interfaces.
     */
    override fun getGson(): Gson = gson

    /**
     * Adds a title view to the avatar holder; TitleHolder requires it for the titled rich-text
     * binding.
     */
    inner class TeararoundViewHolder(itemView: View) : AvatarViewHolder(itemView), TitleHolder {
        private val title: TextView = itemView.findViewById(R.id.txt_tearaound_name)
        override fun getTitle(): TextView = title
        private val message: AppCompatTextView = itemView.findViewById(R.id.txt_message)
        override fun getMessage(): AppCompatTextView = message
    }

    /**
     * Binds only the like state, through the same helper that the other delegates call bindSender.
     */
    fun bindHeader(holder: AvatarViewHolder, item: ConversationItem) {
        LikeBinder.LikeHelper.bindLikeState(this, holder, item)
    }

    override fun bindLongClick(holder: SingleDisposableHolder, longClickEvent: LongClickUiEvent) {
        LongClickBinder.LongClickHelper.bindLongClick(
            this,
            holder,
            longClickEvent
        )
    }

    /**
     * Overrides how spanned text reaches the view: it is sent through the link helper rather than
     * set directly.
     */
    override fun setSpannedText(contentHolder: ContentBindable, spanned: Spanned?) {
        LinkBinder.LinkHelper.setSpanned(
            this,
            contentHolder,
            spanned
        )
    }

    /**
     * Forwards to bindTitledRichText with the holder, the item and the given position.
     */
    fun bindSpacing(holder: TitleHolder, item: ConversationItem, position: Int) {
        bindTitledRichText(
            holder,
            item,
            position
        )
    }

    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isTearound(gson)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TeararoundViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.i_tearaound, parent, false)
        )
    }

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        val holder = viewHolder as TeararoundViewHolder
        bindItem(holder, item)
        bindHeader(holder, item)
        // Only two flags are set here, compared with six in the message delegates: reweek is
        // always allowed and delete follows canDelete.
        bindLongClick(
            holder,
            LongClickUiEvent(item, ConversationItemFlags(
                canReweek = true,
                canDelete = item.canDelete()
            ), position)
        )
        bindSpacing(holder, item, 544)
    }
    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = onLongClickRelay
    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay

}
