/*
 * Draws a placeholder for the members row wherever the list holds an EmptyItem, reusing the same
 * avatar-group layout. Avatar backgrounds are painted in the skeleton colour once per holder. Each
 * bind turns the button into a skeleton-coloured block with no icon. The holder's animators run
 * while it is attached to the window and are cancelled when it is detached, through the
 * AnimationController methods.
 */
package groupMembers

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.animation.AnimationController
import app.ui.binding4.AvatarGroupBinding2
import app.util.getColorCompat
import app.util.itemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.SmallButton
import extensions.loadColorResourceDrawable
import extensions.skeletonAnimator
import group.detail.DetailItem
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class SkeletonButtonAdapter(@ColorRes private val backgroundColor: Int) :
    AbsListItemAdapterDelegate<DiffItem, DiffItem, SkeletonButtonAdapter.SkeletonButtonViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is DetailItem.EmptyItem

    override fun onBindViewHolder(item: DiffItem, holder: SkeletonButtonViewHolder, payloads: List<Any>) {
        holder.apply {
            button.apply {
                // The fixed count of 10 only fills the title with placeholder text; the text
                // colour matches the background, so the words are not readable.
                setTitle(itemContext.resources.getQuantityString(R.plurals.group_members, 10, 10))
                setTitleColor(R.color.skeleton_color)
                setBackgroundColor(itemContext.getColorCompat(R.color.skeleton_color))
                // Clears the arrow icon that onCreateViewHolder set, so a bound skeleton never
                // shows it.
                setIcon(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): SkeletonButtonViewHolder {
        val viewHolder = SkeletonButtonViewHolder(AvatarGroupBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
        viewHolder.button.apply {
            setIcon(R.drawable.ic_arrow_right_24dp)
            applyIconStyle()
        }
        viewHolder.root.setBackgroundColor(viewHolder.itemContext.getColorCompat(backgroundColor))
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as SkeletonButtonViewHolder).startAnimating()
    }

    /**
     * Cancelling on detach stops the animators on rows that have scrolled off screen.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as SkeletonButtonViewHolder).onCancelDelayElapsed()
    }

    class SkeletonButtonViewHolder(binding: AvatarGroupBinding2) : RecyclerView.ViewHolder(binding.root), AnimationController {
        val root: ConstraintLayout = binding.root
        val button: SmallButton = binding.smallButton
        private val avatarViews = listOf(
            binding.avatar1,
            binding.avatar2,
            binding.avatar3,
            binding.avatar4,
            binding.avatar5,
            binding.avatar6,
            binding.avatar7
        )
        override var cancelDisposable: Disposable? = null

        /**
         * One animator per avatar plus one for the button. filterNotNull drops any that the
         * factories return as null, so the list holds at most eight.
         */
        override var animators: List<ObjectAnimator> = avatarViews.map {
            it.skeletonAnimator()
        }.plus(button.createSkeletonAnimator()).filterNotNull()

        init {
            avatarViews.forEach {
                val drawable = loadColorResourceDrawable(it.context, R.drawable.skeleton_background, R.color.skeleton_color)
                it.background = drawable
            }
        }
    }
}
