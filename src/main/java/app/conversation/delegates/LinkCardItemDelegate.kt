/*
 * Renders a conversation message that is a link card as a row with a photo, a title and a
 * subtitle. The adapter asks isForViewType for each position, calls onCreateViewHolder to inflate
 * the card layout into a LinkCardViewHolder, then calls onBindViewHolder. That method runs the
 * shared item binding, like state, long-click wiring and card content, in that order. The click
 * relay, the long-click relay and the Gson instance come from the constructor and reach the binder
 * interfaces through the overridden accessors.
 */
package app.conversation.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.PhotoHolder
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.CardBinder
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import io.reactivex.disposables.Disposable
import com.jakewharton.rxrelay2.PublishRelay

class LinkCardItemDelegate(
  private val clickRelay: PublishRelay<ConversationClick>,
  private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
  private val gson: Gson
) : BaseConversationDelegate(),
  LongClickBinder,
  CardBinder,
  LikeBinder {
    override fun getGson(): Gson = gson

  override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay

  /**
   * The long-click relay goes out through this second accessor, kept apart from the click relay
   * that getBinderFactory returns.
   */
  override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = onLongClickRelay


  override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
    // Selection rests only on the item's own link-card check, which takes this delegate's Gson;
    // neighbouring items are never consulted.
    return items[position].isLinkCard(gson)
  }

  override fun onBindViewHolder(items: List<ConversationItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    val item = items[position]
    // The cast assumes the adapter pairs this delegate only with holders made by its own
    // onCreateViewHolder; any other holder type throws ClassCastException.
    with(viewHolder as LinkCardViewHolder) {
      bindItem(this, item)
      LikeBinder.LikeHelper.bindLikeState(this@LinkCardItemDelegate, this, item)
      bindLongClick(
        this,
        LongClickUiEvent(
          item,
          holdActions = ConversationItemFlags(viewDetails = true, canDelete = item.canDelete()),
          position = position
        )
      )
      CardBinder.CardHelper.bindCard(this@LinkCardItemDelegate, this, item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return LinkCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_link_card, parent, false))
  }

  inner class LinkCardViewHolder(itemView: View) : AvatarViewHolder(itemView), PhotoHolder {

    private val photo: BlinkImageViewImpl = itemView.findViewById(R.id.photo)
    override fun getPhoto(): BlinkImageViewImpl = photo
    private val title: TextView = itemView.findViewById(R.id.title)
    override fun getTitle(): TextView = title
    private val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    override fun getSubtitle(): TextView = subtitle

    /**
     * Stores whatever subscription the binders hand over through setDisposable; because it lives
     * on the holder, a recycled row still carries the one from its previous item.
     */
    private var loadDisposable: Disposable? = null
    override fun getDisposable(): Disposable? = loadDisposable
    override fun setDisposable(disposable: Disposable?) { loadDisposable = disposable }
  }
}
