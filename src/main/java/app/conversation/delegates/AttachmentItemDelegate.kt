/*
 * Renders conversation items flagged `isAttachment` as rows with a photo, a title, a subtitle and
 * pending icons. `onBindViewHolder` binds the avatar, the like state and the long click, with
 * copy, edit and forward always allowed. It then passes `item.additionalData` to `bindViewHolder`
 * and applies the pending state, the error state and `bind`, in that order. The error step either
 * paints `itemContainer` with the error color and calls `bind`, or restores highlighting and
 * disposes the holder's subscription. The holder stores one `Disposable` through the getter/setter
 * pair that the `AttachmentHolder` and `PendingHolder` contracts require.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import app.di.ColorRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.map.PendingHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.attachment.AttachmentBinder
import com.welleno.android.core.ui.attachment.AttachmentHolder
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import com.welleno.android.ui.conversation.delegates.binders.PendingBinder
import extensions.applyLayoutParams
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import io.reactivex.disposables.Disposable

class AttachmentItemDelegate(
    private val clickRelay: PublishRelay<ConversationClick>,
    private val onLongClickRelay: PublishRelay<LongClickUiEvent>
) : BaseConversationDelegate(),
    LongClickBinder, AttachmentBinder, PendingBinder, LikeBinder {

    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay
    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = onLongClickRelay

    /**
     * No Gson check is needed here: the item's own `isAttachment` flag alone selects this
     * delegate.
     */
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean =
        items[position].isAttachment

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        (viewHolder as AttachmentViewHolder).apply {
            bindItem(this, item)
            LikeBinder.LikeHelper.bindLikeState(this@AttachmentItemDelegate, this, item)
            // Delete is the only flag that depends on the item, through `canDelete()`. The other
            // three flags are fixed to true.
            bindLongClick(
                this,
                LongClickUiEvent(
                    item,
                    ConversationItemFlags(
                        canCopy = true,
                        canEdit = true,
                        canForward = true,
                        canDelete = item.canDelete()
                    ),
                    position
                )
            )

            // Only the item's `additionalData` reaches this binder, not the whole item.
            bindViewHolder(this, item.additionalData)
            bindPendingState(this, item)
            // When `item.isError` is true, `bind` runs twice during one bind: once inside
            // `bindErrorState` and again on the next line.
            bindErrorState(this, item)
            bind(this, item)
        }
    }

    private fun bindErrorState(viewHolder: AttachmentViewHolder, item: ConversationItem) {
        // Error rows get the colored background; every other row goes through `clearErrorState`,
        // so a recycled row does not keep an earlier error background.
        if (item.isError) {
            showErrorBackground(viewHolder)
            bind(viewHolder, item)
        } else {
            clearErrorState(viewHolder, item)
        }
    }

    private fun showErrorBackground(viewHolder: AttachmentViewHolder) {
        // The color resource is resolved against the delegate's `context` each time an error row
        // is bound.
        viewHolder.itemContainer.setBackgroundColor(
            ContextCompat.getColor(context, ColorRes.errorBackground)
        )
    }

    private fun clearErrorState(viewHolder: AttachmentViewHolder, item: ConversationItem) {
        // Highlighting is reapplied first; only then is the stored subscription disposed. The
        // reference stays in the holder after disposal.
        bindHighlight(viewHolder, item)
        viewHolder.disposable?.dispose()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AttachmentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.itemAttachmentMessage, parent, false)
        ).apply {
            // The end margin is zeroed once, at creation, so every holder starts without it no
            // matter what later binds do.
            itemContainer.applyLayoutParams(marginEnd = 0)
        }

    inner class AttachmentViewHolder(itemView: View) :
            AvatarViewHolder(itemView),
            AttachmentHolder,
            PendingHolder {

        /**
         * This is the backing field for `getDisposable` and `setDisposable`, which the binder
         * interfaces use to store a subscription on the row.
         */
        private var disposable: Disposable? = null
        override fun getDisposable(): Disposable? = disposable
        override fun setDisposable(disposable: Disposable?) { this.disposable = disposable }
        override val photo: ImageView = itemView.findViewById(ResourceIds.photo)
        override val title: TextView = itemView.findViewById(ResourceIds.title)
        override val subtitle: TextView = itemView.findViewById(ResourceIds.subtitle)
        private val pendingIcon: ImageView = itemView.findViewById(ResourceIds.pendingIcon)
        override fun getPendingIcon(): ImageView = pendingIcon
        private val pendingIconView: ImageView = itemView.findViewById(ResourceIds.pendingIconView)
        override fun getPendingIconView(): ImageView = pendingIconView
        /**
         * This is the view that receives both the error background and the zeroed end margin.
         */
        val itemContainer: View = itemView.findViewById(ResourceIds.itemContainer)
    }
}
