/*
 * Renders items that pass isYoutube as rows with an embedded YouTube view and a title.
 * onBindViewHolder calls bindItem for the shared header and background. It then binds the like
 * state as header, the long-click wiring as content and the YouTube message as footer, each
 * through a mixed-in binder. YouTubeViewHolder offers its player view, its title and one
 * disposable slot through the VideoHolder contract for those binders.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import resources.R
import app.map.DisposableHolder
import app.map.SingleDisposableHolder
import app.map.VideoHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import com.welleno.android.ui.conversation.delegates.binders.YouTubeBinder
import com.welleno.android.ui.widget.video.youtube.YouTubeView
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import io.reactivex.disposables.Disposable

class YouTubeConversationDelegate(
        private val clickRelay: PublishRelay<ConversationClick>,
        private val longClickRelay: PublishRelay<LongClickUiEvent>,
        private val gson: Gson
): BaseConversationDelegate(), LongClickBinder, YouTubeBinder, LikeBinder {
    /**
     * These overrides supply the binder interfaces with this delegate's Gson and its two relays.
     */
    override fun getGson(): Gson = gson


    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay

    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = longClickRelay

    /**
     * Selects the row when the item at pos is a YouTube item according to this Gson.
     */
    override fun isForViewType(items: List<ConversationItem>, pos: Int): Boolean =
            items[pos].isYoutube(gson)

    override fun onBindViewHolder(items: List<ConversationItem>, pos: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[pos]
        // The cast assumes that only holders made by this delegate's onCreateViewHolder reach it.
        val viewHolder = holder as YouTubeViewHolder
        bindItem(viewHolder, item)
        bindHeader(viewHolder, item)
        // Reply is always offered, delete follows item.canDelete(), and the position is carried in
        // the event.
        bindContent(viewHolder, LongClickUiEvent(item, ConversationItemFlags(
                canReply = true,
                canDelete = item.canDelete()
        ), pos
        ))
        bindFooter(viewHolder, item)
    }

    /**
     * attachToRoot is false because the list attaches the inflated view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = YouTubeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.conversation_item_youtube, parent, false)!!)

    /**
     * Sends the interface's bind hook to bindClicks with the same holder and item.
     */
    override fun bind(holder: DisposableHolder, item: ConversationItem) {
        bindClicks(holder, item)
    }

    fun bindHeader(holder: AvatarViewHolder, item: ConversationItem) {
        LikeBinder.LikeHelper.bindLikeState(this, holder, item)
    }

    fun bindContent(holder: SingleDisposableHolder, longClick: LongClickUiEvent) {
        bindLongClick(holder, longClick)
    }

    fun bindFooter(holder: VideoHolder, item: ConversationItem) {
        bindYouTubeMessage(holder, item)
    }

    inner class YouTubeViewHolder(itemView: View): AvatarViewHolder(itemView), VideoHolder {
        private val youTubeView: YouTubeView = itemView.findViewById<YouTubeView>(R.id.youtube_view)
        override fun getYouTubeView(): YouTubeView = youTubeView
        private val title: TextView = itemView.findViewById<TextView>(R.id.youtube_title)
        override fun getTitle(): TextView = title
        /**
         * Backing field for the disposable accessors. Nothing in this holder disposes it.
         */
        private var disposable: Disposable? = null
        override fun getDisposable(): Disposable? = disposable
        override fun setDisposable(disposable: Disposable?) { this.disposable = disposable }
    }
}
