/*
 * Renders items that isLinkCard(gson) accepts as a card with a photo, a title and a subtitle.
 * Unlike the other delegates here, it keeps its click relay as a field. It passes that relay to
 * LinkItemDelegate and also returns it from getBinderFactory for CardBinder. Binding calls
 * bindItem, then the static CardBinder.CardHelper.bindCard with this delegate as the binder, so
 * the helper reaches the Gson and the relay through the delegate's getters.
 */
package app.conversation.delegates2

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds
import app.di.ResourceIds2
import app.map.PhotoHolder
import app.ui.userlist.UserViewHolder
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.CardBinder
import com.welleno.android.ui.conversation.delegates.binders.EmptyBinder
import io.reactivex.disposables.Disposable

class LinkCardDelegate(private val clickRelay: PublishRelay<ConversationClick>, private val gson: Gson)
    : LinkItemDelegate(clickRelay),
        CardBinder,
        EmptyBinder {

    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean = items[position].isLinkCard(gson)

    /**
     * Returns the click relay given to the constructor, the same one LinkItemDelegate received.
     */
    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay

    override fun getGson(): Gson = gson

    override fun onBindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position]

        val vh = holder as LinkCardViewHolder
        bindItem(vh, item)
        // The delegate itself is passed as the first argument, which is how the helper gets at
        // getGson and getBinderFactory.
        CardBinder.CardHelper.bindCard(this, vh, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.delegate_conversation_item_linkcard_v2, parent, false)

        return LinkCardViewHolder(view)
    }

    /**
     * Caches the photo, title and subtitle views once, when the holder is created, and carries a
     * Disposable slot that the PhotoHolder contract asks for.
     */
    inner class LinkCardViewHolder(itemView: View): UserViewHolder(itemView), PhotoHolder {
        private val photo: BlinkImageViewImpl = itemView.findViewById(ResourceIds.photo)
        private val title: TextView = itemView.findViewById(ResourceIds.title)
        private val subtitle: TextView = itemView.findViewById(ResourceIds.subtitle)
        override fun getPhoto(): BlinkImageViewImpl = photo
        override fun getTitle(): TextView = title
        override fun getSubtitle(): TextView = subtitle
        /**
         * Per-holder slot for an Rx Disposable, read and written through getDisposable and
         * setDisposable; it starts null and changes only through setDisposable.
         */
        private var disposable: Disposable? = null
        override fun getDisposable(): Disposable? = disposable
        override fun setDisposable(disposable: Disposable?) { this.disposable = disposable }
    }
}
