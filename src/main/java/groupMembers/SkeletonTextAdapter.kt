/*
 * Binds DetailItem.TitleItem rows to a title and subtitle text pair that animate as skeletons
 * while the item is loading. Each bind starts the animators with an immediate cancel policy when
 * isLoading is true and cancels them otherwise. Detaching the view also cancels them.
 */
package groupMembers

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationController
import app.ui.binding4.CardTextBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import extensions.textSkeletonAnimator
import extensions.visibleIf
import group.detail.DetailItem
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class SkeletonTextAdapter : AbsListItemAdapterDelegate<DiffItem, DiffItem, SkeletonTextAdapter.SkeletonTextViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is DetailItem.TitleItem

    override fun onBindViewHolder(item: DiffItem, holder: SkeletonTextViewHolder, payloads: List<Any>) {
        val titleItem = item as DetailItem.TitleItem
        holder.apply {
            title.text = titleItem.title
            subtitle.text = titleItem.description
            // The subtitle stays visible while loading even with no description, so its skeleton
            // animation has a view to show on.
            subtitle.visibleIf(!titleItem.description.isNullOrEmpty() || titleItem.isLoading)
            when (titleItem.isLoading) {
                true -> startAnimating(AnimationController.CancelPolicy.Immediate)
                false -> onCancelDelayElapsed()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): SkeletonTextViewHolder {
        val binding = CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SkeletonTextViewHolder(binding)
    }

    /**
     * Animation is started only from onBindViewHolder, so a row that is reattached without a
     * rebind stays still after this cancel.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as SkeletonTextViewHolder).onCancelDelayElapsed()
    }

    class SkeletonTextViewHolder(binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root), AnimationController {
        val title: TextView = binding.titleText
        val subtitle: TextView = binding.subtitleText
        /**
         * Both animators are non-repeating, and the subtitle's start delay of 50 puts it after the
         * title's 30.
         */
        override var animators: List<ObjectAnimator> = mutableListOf(
            title.textSkeletonAnimator(repeat = false, startDelay = 30),
            subtitle.textSkeletonAnimator(repeat = false, startDelay = 50)
        )
        override var cancelDisposable: Disposable? = null
    }
}
