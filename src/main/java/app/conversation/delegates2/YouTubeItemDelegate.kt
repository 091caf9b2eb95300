/*
 * Conversation-list delegate for items that are YouTube messages, as decided by the item's own
 * check using the shared Gson. It inflates the YouTube item layout into a holder that caches the
 * video view and title and keeps a Disposable slot. Each item is then bound in two steps: shared
 * base fields first, then the YouTube message content. Clicks go through the relay given to the
 * constructor, which is also returned as the binder factory.
 */
package app.conversation.delegates2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.EmptyBinder
import com.welleno.android.ui.conversation.delegates.binders.YouTubeBinder
import com.welleno.android.ui.widget.video.youtube.YouTubeView
import app.map.VideoHolder
import io.reactivex.disposables.Disposable
import relay.Relay
import res.LayoutIds
import app.di.ResourceIds
import app.ui.userlist.UserViewHolder

class YouTubeItemDelegate(
  private val clickRelay: Relay<ConversationClick>,
  private val gson: Gson,
) : ConversationItemDelegate(clickRelay), YouTubeBinder, EmptyBinder {

  inner class YouTubeViewHolder(
    itemView: View,
  ) : UserViewHolder(itemView), VideoHolder {
    /**
     * Slot for work a binder starts for this row, reached through the holder interface's getter
     * and setter.
     */
    private var disposable: Disposable? = null
    private val youtubeView: YouTubeView = itemView.findViewById(ResourceIds.youtubeView)
    private val title: TextView = itemView.findViewById(ResourceIds.youtubeTitle)
    override fun getDisposable(): Disposable? = disposable
    override fun setDisposable(disposable: Disposable?) { this.disposable = disposable }
    override fun getYouTubeView(): YouTubeView = youtubeView
    override fun getTitle(): TextView = title
  }

  override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean =
    items[position].isYoutube(gson)

  override fun getBinderFactory(): Relay<ConversationClick> = clickRelay

  override fun getGson(): Gson = gson

  /**
   * The cast holds because onCreateViewHolder only creates YouTubeViewHolder. Payloads are not
   * used, so every bind is a full bind.
   */
  override fun bindViewHolder(
    items: List<ConversationItem>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: List<Any>
  ) {
    (holder as YouTubeViewHolder).let { vh ->
      (items[position]).let { item ->
        bindBase(vh, item)
        // Runs after bindBase so the YouTube content is applied on top of the base fields.
        bindYouTubeMessage(vh, item)
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
  ): RecyclerView.ViewHolder =
    YouTubeViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.itemYoutube, parent, false))
}
