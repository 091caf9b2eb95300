/*
 * Shows a placeholder card while feed events load: two avatar placeholders sharing one drawable
 * and colour, an optional background tint, and a loading animation on the card. The holder itself
 * implements AnimationController and supplies the animators and the cancel disposable. Bind
 * therefore starts the animation through the holder, and detach calls back into it.
 */
package app.feed11

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationController
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.ui.DrawableResourceIds
import com.welleno.android.core.ui.UiColorIds
import app.ui.binding4.AvatarGroupBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import extensions.createLoadingAnimator
import extensions.loadColorResourceDrawable
import io.reactivex.disposables.Disposable
import util.getColorCompat
import util.itemContext

class FeedEventLoadingDelegate(@ColorRes private val backgroundColor: Int?) :
    AbsListItemAdapterDelegate<FeedListItem, DiffItem, FeedEventLoadingDelegate.FeedEventLoadingViewHolder>() {

    /**
     * Matches only FeedEventLoading items; nothing in the item is used when binding.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int) =
        item is FeedListItem.FeedEventLoading

    override fun onCreateViewHolder(parent: ViewGroup): FeedEventLoadingViewHolder =
        FeedEventLoadingViewHolder(
            AvatarGroupBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )

    override fun onBindViewHolder(
        item: FeedListItem,
        holder: FeedEventLoadingViewHolder,
        payloads: List<Any>
    ): Unit = holder.run {
        // backgroundColor is fixed for the delegate, so when it is null the content layout keeps
        // its inflated background on every bind.
        backgroundColor?.let {
            binding.contentLayout.setBackgroundColor(
                holder.itemContext.getColorCompat(
                    backgroundColor
                )
            )
        }
        // Both avatars get the same placeholder drawable tinted with the placeholder colour
        // resource, set again on each bind so a recycled holder shows the same look.
        binding.primaryAvatar.apply {
            background = context.loadColorResourceDrawable(
                DrawableResourceIds.placeholder,
                UiColorIds.placeholderColor
            )
        }
        binding.secondaryAvatar.apply {
            background = context.loadColorResourceDrawable(
                DrawableResourceIds.placeholder,
                UiColorIds.placeholderColor
            )
        }
        // Called on the holder through run, with the Immediate cancel policy.
        startAnimating(cancelPolicy = AnimationController.CancelPolicy.Immediate)
    }

    /**
     * Lets AnimationController handle cancellation so the animators started in onBindViewHolder are not
     * left running for a detached view.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as FeedEventLoadingViewHolder).onCancelDelayElapsed()
        super.onViewDetachedFromWindow(holder)
    }

    inner class FeedEventLoadingViewHolder(
        val binding: AvatarGroupBinding
    ) : RecyclerView.ViewHolder(binding.root), AnimationController {

        /**
         * Starts as null and is declared because AnimationController requires it.
         */
        override var cancelDisposable: Disposable? = null
        /**
         * A single animator, created once per holder on the feedCard view and reused across binds.
         */
        override var animators: List<ObjectAnimator> =
            listOf(binding.feedCard.createLoadingAnimator())
    }
}
