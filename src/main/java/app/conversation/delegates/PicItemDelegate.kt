/*
 * Renders photo messages in a conversation, selected by the item's isPic flag. onBindViewHolder
 * runs the shared item binding and like state, then wires a long-click event. It then binds the
 * photo and its tap through PhotoHelper with the shared-element relay and applies the pending
 * state. Last, bindState picks the error look or the content look. The holder keeps three separate
 * subscriptions: a reply one reached through getDisposable, a load one disposed on the content
 * path, and the photo tap reached through getDisposable4.
 */
package app.conversation.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.DisposableHolder
import app.map.PendingHolder
import app.map.ProgressHolder
import com.google.gson.Gson
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.ClickBinder
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import com.welleno.android.ui.conversation.delegates.binders.PendingBinder
import com.welleno.android.ui.conversation.delegates.binders.PhotoBinder
import extensions.resetProgress
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import inbox.events.SharedElementTransition
import io.reactivex.disposables.Disposable
import com.jakewharton.rxrelay2.PublishRelay

class PicItemDelegate(
  private val clickRelay: PublishRelay<ConversationClick>,
  private val onClickRelay: PublishRelay<SharedElementTransition>,
  private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
  private val gson: Gson
) : BaseConversationDelegate(),
  LongClickBinder,
  PhotoBinder,
  PendingBinder,
  ClickBinder,
  LikeBinder {
    override fun getGson(): Gson = gson
    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay
    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = onLongClickRelay

    /**
     * Base binding forwards to the helper's applyPendingAlpha, with this delegate and the item.
     */
    override fun bindBase(viewHolder: ProgressHolder, message: ConversationItem) =
        PhotoBinder.PhotoHelper.applyPendingAlpha(this, viewHolder, message)

    /**
     * Photo binding forwards to the helper's bindPhotoClick, together with the shared-element
     * relay the caller passes in.
     */
    override fun bindPhoto(viewHolder: ProgressHolder, message: ConversationItem, photoData: PhotoData, onClickRelay: PublishRelay<SharedElementTransition>) =
        PhotoBinder.PhotoHelper.bindPhotoClick(this, viewHolder, message, photoData, onClickRelay)


  override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
    return items[position].isPic
  }

  override fun onBindViewHolder(
    items: List<ConversationItem>,
    position: Int,
    viewHolder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    val item = items[position]
    with(viewHolder as PicViewHolder) {
      bindItem(this, item)
      LikeBinder.LikeHelper.bindLikeState(this@PicItemDelegate, this, item)
      // Photos allow details, reply and reaction; delete depends on the item.
      val flags = ConversationItemFlags(
        viewDetails = true,
        canReply = true,
        canReact = true,
        canDelete = item.canDelete()
      )

      bindLongClick(
        this,
        LongClickUiEvent(item, flags, position)
      )
      // The relay passed here is the constructor's SharedElementTransition relay, not the
      // long-click relay.
      PhotoBinder.PhotoHelper.bindPhotoMessage(this@PicItemDelegate, this, item, onClickRelay)
      bindPendingState(this, item)
      // Error and content handling run after the pending state has been bound, on every bind.
      bindState(this, item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return PicViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_pic, parent, false)
    )
  }

  private fun bindState(holder: PicViewHolder, item: ConversationItem) {
    // A failed item takes the error branch and skips bindContent, so on that path its load
    // subscription is not disposed and applyPendingAlpha is not called.
    if (item.isError) {
      showError(holder)
      bind(holder, item)
    } else bindContent(holder, item)
  }

  private fun showError(holder: PicViewHolder) {
    // The error colour is applied to the whole row root, and the progress bar is reset through the
    // shared extension.
    holder.rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.error))
    resetProgress(holder.progressBar)
  }

  private fun bindContent(holder: PicViewHolder, item: ConversationItem) {
    bindBase(holder, item)
    // Disposing the holder's load subscription on each non-error bind stops an earlier
    // subscription on a recycled holder from outliving this bind.
    holder.loadDisposable?.dispose()
  }

  inner class PicViewHolder(itemView: View) :
    AvatarViewHolder(itemView),
    ProgressHolder,
    DisposableHolder,
    PendingHolder {

    private val photo: BlinkImageViewImpl = itemView.findViewById(R.id.photo)
    override fun getPhoto(): BlinkImageViewImpl = photo
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    override fun getProgressBar(): ProgressBar = progressBar

    private val pendingIcon: ImageView = itemView.findViewById(R.id.pending_icon)
    override fun getPendingIcon(): ImageView = pendingIcon
    private val statusIcon: ImageView = itemView.findViewById(R.id.status_icon)
    override fun getPendingIconView(): ImageView = statusIcon

    /**
     * Both fields are public: bindContent disposes loadDisposable directly, while replyDisposable
     * is reached only through the get/setDisposable pair.
     */
    var replyDisposable: Disposable? = null
    var loadDisposable: Disposable? = null
    override fun getDisposable(): Disposable? = replyDisposable
    override fun setDisposable(disposable: Disposable?) { replyDisposable = disposable }
    // The photo's tap, kept apart from the load subscription that each bind disposes.
    var photoClickDisposable: Disposable? = null
    override fun getDisposable4(): Disposable? = photoClickDisposable
    override fun setDisposable4(disposable: Disposable?) { photoClickDisposable = disposable }
  }
}
