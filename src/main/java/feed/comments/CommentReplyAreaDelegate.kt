/*
 * Renders the reply area under feed comments as a row that looks like an input but cannot be typed
 * into. onCreateViewHolder inflates the layout and hides the open-comments area once.
 * onBindViewHolder resets every dynamic view on each bind, fills the avatar from the section's
 * account, and routes taps on the input container to OpenComments with the Comment extra. When
 * comments are restricted or closed, an overlay with a status text takes over, and its taps post a
 * notice on the EventBus instead.
 */
package feed.comments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.action.RestrictedNotice
import app.feed.cards.ClickableCard
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.ImageShape
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.FeedItemStateHandler
import extensions.visible
import io.reactivex.disposables.CompositeDisposable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class CommentReplyAreaDelegate(
    override val disposables: CompositeDisposable,
    override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val rxEventBus: EventBus,
    private val commentClickRelay: com.jakewharton.rxrelay2.PublishRelay<CommentClick>,
) : AdapterDelegate<List<CardSection>>(), ClickableCard, FeedItemStateHandler {

    override var feedEvent: FeedEventModel? = null
        private set
    fun setEvent(feedEvent: FeedEventModel?) {
        this.feedEvent = feedEvent
    }

    /**
     * Any CommentReplyArea section matches whatever its flags; the restricted and closed states
     * are handled during bind.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position] is CardSection.CommentReplyArea

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as CardSection.CommentReplyArea
        val vh = holder as ReplyAreaViewHolder

        // Holders are recycled, so the visibility and enabled flags below are set on every bind
        // rather than kept from a previous item.
        vh.avatarRow.visible(false)

        vh.avatar.visible(true)
        // Only a non-null account updates the avatar image, initials, shape and click target; with
        // a null account the avatar is still shown.
        item.account?.let { account ->
            vh.avatar.updateAvatar(
                id = account.profilePhotoId,
                fallbackText = account.initials,
                shape = ImageShape.fromChannelId(account.id)
            )
            vh.avatar.bindClickEvent(account.id)
        }
        vh.actionButton.visible(true)
        vh.moreIcon.visible(false)
        vh.mediaIcon.visible(false)

        // The row, the input and the action button are disabled, and the input can't take focus,
        // so nothing can be typed here. The container stays enabled as the tap target.
        holder.itemView.isEnabled = false
        vh.replyInput.isEnabled = false
        vh.replyInput.isFocusable = false
        vh.actionButton.isEnabled = false
        vh.replyInput.setHint(R.string.comment_reply_hint);
        vh.replyContainer.visibility = View.VISIBLE
        vh.replyContainer.isEnabled = true
        // Gives the container and an OpenComments action to ClickableCard's handleClick; the
        // action carries the section's event and the Comment extra.
        handleClick(
            view = vh.replyContainer,
            action = CardClickAction.FeedCardClick.OpenComments(
                event = item.event,
                extra = CardClickAction.FeedCardClick.OpenComments.Extra.Comment
            )
        )

        // Restricted or closed comments show a tappable notice instead of the reply area
        vh.clickableOverlay.visible(item.isRestricted || item.commentsClosed)
        // The overlay and the placeholder never show together: the placeholder shows exactly when
        // neither flag is set.
        vh.placeholderView.visible(!item.isRestricted && !item.commentsClosed || false)
        // When both flags are true, the first branch wins. For example, isRestricted = true with
        // commentsClosed = true shows the not-permitted text and posts RestrictedNotice on tap.
        // With neither flag set nothing runs here, and statusText and the overlay listener keep
        // what a previous bind set, behind the hidden overlay.
        when {
            item.isRestricted -> {
                vh.statusText.setText(R.string.comments_http_not_permitted)
                vh.clickableOverlay.setOnClickListener(this::onRestrictedClick)
            }
            item.commentsClosed -> {
                vh.statusText.setText(R.string.comments_disabled_short)
                vh.clickableOverlay.setOnClickListener(this::onCommentsClosedClick)
            }
        }
        applyPreviewState(holder.itemView)
    }

    /**
     * The unused View parameter lets the method reference serve as a View.OnClickListener.
     */
    private fun onRestrictedClick(view: View) {
        rxEventBus.post(RestrictedNotice)
    }

    private fun onCommentsClosedClick(view: View) {
        rxEventBus.post(HelpAction.CommentingDisabled)
    }

    override fun setItemEnabled(view: View, enabled: Boolean) {
        super<FeedItemStateHandler>.setItemEnabled(view, enabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.feed_comment_reply_area_layout, parent, false)
        val vh = ReplyAreaViewHolder(view, commentClickRelay)
        // Hidden once at creation, and no bind shows it again.
        vh.itemView.findViewById<View>(R.id.openCommentsArea).visibility = View.GONE
        return vh
    }

    inner class ReplyAreaViewHolder(
        itemView: View,
        private val commentClickRelay: com.jakewharton.rxrelay2.PublishRelay<CommentClick>,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once here, so every bind reuses the same references.
         */
        val avatar: AvatarView = itemView.findViewById(R.id.replyAreaAvatar)
        val replyInput: TextView = itemView.findViewById(R.id.fakeReplyInput)
        val actionButton: AppCompatImageButton = itemView.findViewById(R.id.addAction)
        val moreIcon: ImageView = itemView.findViewById(R.id.faMoreOptions)
        val mediaIcon: ImageView = itemView.findViewById(R.id.feedMediaPicker)
        val replyContainer: View = itemView.findViewById(R.id.fakeEditTextContainer)
        private val header: View = itemView.findViewById(R.id.commentAreaHeader)
        val placeholderView: View = itemView.findViewById(R.id.replyInputArea)
        val clickableOverlay: View = itemView.findViewById(R.id.clickableOverlay)
        val avatarRow: View = itemView.findViewById(R.id.avatarRow)
        val statusText: TextView = itemView.findViewById(R.id.statusText)
    }
}
