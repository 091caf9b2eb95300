/*
 * Binds the parts every conversation row shares: a header and a background. The header is either
 * full (avatar, divider, sender label, time) or collapsed for follow-on items. The background
 * shows highlight, selection or a timed flash. Subclasses call bindItem from their
 * onBindViewHolder; it picks the header form and then runs bindHighlight. The highlightedId and
 * flashId fields are read on each bind, so a change shows only after the row is rebound.
 */
package app.conversation.delegates

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.image.loader.ImageRequestBuilder
import resources.R
import app.map.AnimatedViewHolder
import app.ui.list.BasicItemAdapterDelegate
import app.util.DateFormats
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.InitialsDrawable
import com.welleno.android.ui.conversation.delegates.binders.ConversationBinder
import fragment.BaseFragment
import feed.holders.AvatarViewHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import actions.ContactDetailAction

abstract class BaseConversationDelegate: BasicItemAdapterDelegate<List<ConversationItem>>(), ConversationBinder {

    /**
     * Id of the selected row. A matching item gets the selected color, which wins over the
     * highlight color and over any flash.
     */
    var highlightedId: String? = null

    /**
     * Id of the row to flash. It is checked only when the item is not the selected row.
     */
    var flashId: String? = null

    companion object {
        /**
         * Posts a contact-detail action that is tagged as coming from a conversation and carries
         * the item's userId. The cast throws if the delegate's fragment is not a BaseFragment.
         */
        private fun openUserProfile(delegate: BaseConversationDelegate, item: ConversationItem, view: View) {
            (delegate.fragment as BaseFragment)
                    .rxEventBus.post(ContactDetailAction(ContactDetailAction.ContactSource.FROM_CONVERSATION, item.userId))
        }
    }

    /**
     * Fades the row from its current color to colorRes over 500 ms. The ColorDrawable cast holds
     * because bindHighlight sets a plain color before this runs. The animator is kept on the
     * holder so the next bind can cancel it.
     */
    private fun animateBackground(holder: AnimatedViewHolder, colorRes: Int) {
        val evaluator = ArgbEvaluator()
        holder.animator = ValueAnimator.ofObject(
                evaluator,
                (holder.rootView.background as ColorDrawable).color,
                ContextCompat.getColor(activityContext, colorRes))
        holder.animator?.addUpdateListener({ it.animatedValue?.let { holder.rootView.setBackgroundColor(it as Int) } })
        holder.animator?.duration = 500
        holder.animator?.start()
    }

    fun bindItem(viewHolder: AvatarViewHolder, message: ConversationItem) {
        // A null flag counts as not follow-on, so such items get the full header.
        if (message.isFollowOnItem != true) {
            bindFullHeader(viewHolder, message)
        } else {
            bindFollowOnHeader(viewHolder)
        }

        bindHighlight(viewHolder, message)
    }

    override fun bindHighlight(viewHolder: AnimatedViewHolder, conversationItem: ConversationItem) {
        // Stops any flash timer or fade left over from the item this recycled holder showed
        // before, so it cannot repaint the new item.
        viewHolder.highlightDisposable?.dispose()
        viewHolder.animator?.cancel()
        val colorRes = if (conversationItem.isHighlight)
            {
                R.color.conversation_highlight
            }
        else
            {
                R.color.conversation_background
            }
        viewHolder.rootView.setBackgroundColor(ContextCompat.getColor(viewHolder.rootView.context, colorRes))
        if (highlightedId == conversationItem.id) {
            viewHolder.rootView.setBackgroundColor(ContextCompat.getColor(viewHolder.rootView.context, R.color.conversation_selected))
        } else {
            if (conversationItem.id == flashId) {
                // Flash the item, then fade back to its normal background after five seconds.
                viewHolder.rootView.setBackgroundColor(ContextCompat.getColor(viewHolder.rootView.context, R.color.conversation_flash))
                // The timer fires on the computation scheduler and moves to the main thread before
                // touching views. After 5 s the row fades from the flash color back to colorRes;
                // for example, a highlighted item returns to the highlight color.
                viewHolder.highlightDisposable = Observable.just(Unit)
                    .delay(5, TimeUnit.SECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { animateBackground(viewHolder, colorRes) }
            }
        }
    }

    private fun bindFullHeader(holder: AvatarViewHolder, item: ConversationItem) {
        holder.elasticView.restoreOriginalPadding()
        holder.dividerView.visibility = View.VISIBLE
        holder.imageView?.visibility = View.VISIBLE
        holder.imageView?.setOnClickListener { openUserProfile(this, item, it) }

        loadAvatar(item, holder)

        // The current user sees a fixed label instead of a recipient name.
        holder.descriptionView.text = if (item.isUser) fragment.getString(R.string.current_user_label)
        else item.recipient
        holder.timeView.text = DateFormats.formatTimeLowercase(holder.timeView.context, item.createdAt)
    }

    /**
     * Hides the avatar and divider, and resets the avatar first so a recycled holder keeps no
     * stale picture.
     */
    private fun bindFollowOnHeader(holder: AvatarViewHolder) {
        holder.imageView?.let {
            it.reset()
            it.visibility = View.GONE
        }
        holder.dividerView.visibility = View.GONE
        holder.elasticView.restoreCurrentPadding()
    }

    private fun loadAvatar(item: ConversationItem, holder: AvatarViewHolder) {
        holder.imageView?.let {
            // TextUtils.isEmpty is true for both a null and an empty photoId, and then only the
            // local drawable is shown. Otherwise the remote photo loads, with that same drawable
            // as its failure image.
            if (TextUtils.isEmpty(item.photoId)) {
                it.reset()
                it.avatarRequest().loadDrawable(resolveAvatarDrawable(item))
            } else {
                it.avatarRequest().setOutline(ImageRequestBuilder.Outline2.StrokeOutline())
                        .setFailureImage(ImageRequestBuilder.ImageFallback.DrawableFallback(resolveAvatarDrawable(item)))
                        .load(item.photoId, ImageSize.SMALL)
            }
        }
    }

    /**
     * Items without a userId get the fixed placeholder. The others get a circle of their initials,
     * with the secondary branding color as text on the primary color.
     */
    private fun resolveAvatarDrawable(item: ConversationItem): Drawable =
            if (item.userId == null) {
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.avatar_placeholder)!!
            } else {
                InitialsDrawable.newBuilder().configure().setTextColor(brandingService.getSecondary()).asFinisher()
                        .buildCircle(item.initials, brandingService.getPrimary())
            }
}
