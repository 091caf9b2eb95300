/*
 * Base for the conversation row delegates. It binds what every row shares: the avatar, the sender
 * and conversation title, the highlighted date and the click subscriptions. It also forwards the
 * adapter's type and bind calls to overridable hooks. Subclasses call renderItem, or one of its
 * aliases, from their own bind before their content-specific binding. Strings, context, branding
 * colours and the fragment are read from inherited delegate state, so binding needs that state to
 * be set up. Clicks on a row's content and on its root both end up as the same ItemClick event on
 * the relay given to the constructor.
 */
package app.conversation.delegates2

import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.R
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.InitialsDrawable
import com.welleno.android.ui.conversation.ConversationClick
import androidx.core.content.ContextCompat
import app.map.AvatarHolder
import app.map.CompositeHolder
import io.reactivex.disposables.CompositeDisposable
import app.ui.userlist.UserViewHolder
import app.ui.list.BasicItemAdapterDelegate
import app.image.loader.ImageRequestBuilder
import relay.Relay
import app.util.formatDateLabel
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks

abstract class ConversationItemDelegate(
    private val onItemClickRelay: Relay<ConversationClick>
) : BasicItemAdapterDelegate<List<ConversationItem>>() {

    private fun bindTexts(holder: UserViewHolder, item: ConversationItem) {
        bindAvatar(item, holder)

        // The current user is shown under a fixed label instead of their recipient value.
        val sender = if (item.isUser) {
            fragment.getString(R.string.current_user_label)
        } else {
            item.recipient
        }

        // Private conversations use a different label template; both templates take the
        // conversation subject.
        val subjectOrRecipient: String = when (item.isPrivate) {
            true -> fragment.getString(R.string.private_conversation_label, item.conversationSubject)
            else -> fragment.getString(R.string.conversation_subject_label, item.conversationSubject)
        }

        // For example, recipient R on a private conversation gives "R " followed by the private
        // label formatted with the subject.
        holder.titleText.text = sender + " " + subjectOrRecipient

        // With no highlightedAt, the subtitle is set to null, which clears any date left from a
        // previous item on a reused holder.
        holder.subtitleText.text =
                item.highlightedAt?.let { highlightedAt ->
                    highlightedAt.formatDateLabel(context)
                }
    }

    private fun bindClickListeners(holder: CompositeHolder, item: ConversationItem) {
        // Disposing the previous bind's subscriptions first keeps a reused holder from emitting
        // clicks for the item it showed before.
        holder.compositeDisposable?.clear()
        holder.compositeDisposable = CompositeDisposable()

        holder.contentView?.let {
            holder.compositeDisposable?.add(it.clicks()
                    .subscribe { emitItemClick(item, it) })
        }
        holder.rootView?.let {
            holder.compositeDisposable?.add(it.clicks()
                    .subscribe { emitItemTap(item, it) })
        }
    }

    private fun emitItemClick(item: ConversationItem, it: Unit) {
        onItemClickRelay.accept(ConversationClick.ItemClick(item))
    }

    private fun emitItemTap(item: ConversationItem, it: Unit) {
        onItemClickRelay.accept(ConversationClick.ItemClick(item))
    }

    private fun buildAvatarFallback(item: ConversationItem): Drawable {
        return if (item.userId == null) {
            // Rows without a user get the messaging tile; the !! throws if the drawable cannot be
            // resolved.
            ContextCompat.getDrawable(context, R.drawable.ic_tile_messaging)!!
        } else {
            InitialsDrawable.newBuilder().configure().setTextColor(brandingService.getSecondary()).asFinisher()
                    .buildCircle(item.initials, brandingService.getPrimary())
        }
    }

    private fun bindAvatar(item: ConversationItem, holder: AvatarHolder) {
        holder.imageView?.let {
            // A null or empty photoId skips the image load: the view is reset and shows only the
            // fallback.
            if (TextUtils.isEmpty(item.photoId)) {
                it.reset()
                it.avatarRequest().loadDrawable(buildAvatarFallback(item))
            } else {
                it.avatarRequest()
                        .setOutline(ImageRequestBuilder.Outline.StrokeOutline())
                        .setFailureImage(ImageRequestBuilder.ImageFallback.DrawableFallback(buildAvatarFallback(item)))
                        .load(item.photoId, ImageSize.SMALL)
            }
        }
    }

    fun renderItem(holder: UserViewHolder, message: ConversationItem) {
        bindTexts(holder, message)
        bindClickListeners(holder, message)
    }

    /** The row's sender, conversation, date and avatar, as [renderItem] binds them. */
    fun UserViewHolder.bindUser(item: ConversationItem) = renderItem(this, item)

    /** [renderItem], under the name the Vimeo and YouTube rows call it by. */
    fun bindBase(holder: UserViewHolder, item: ConversationItem) = renderItem(holder, item)

    // The rows answer the adapter under two sets of names (isForViewType/onCreateViewHolder/
    // onBindViewHolder, canHandle and bindViewHolder); each call reaches the row's own.
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean = canHandle(items, position)

    open fun canHandle(items: List<ConversationItem>, position: Int): Boolean = false

    override fun onBindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        bindViewHolder(items, position, holder, payloads)

    open fun bindViewHolder(items: List<ConversationItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {}
}
