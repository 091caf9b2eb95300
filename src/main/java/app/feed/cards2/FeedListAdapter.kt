/*
 * An adapter delegate that draws the loading row at the end of the feed list. It claims rows
 * holding FeedListItem.LoadingMore and inflates ItemLoadingMoreBinding for them. Its holder builds
 * the card's animators once, and the delegate starts them on bind and on attach and cancels them
 * on detach. Because of this, a recycled or re-shown row animates again and an off-screen row
 * stops.
 */
package app.feed.cards2

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationController
import app.databinding.ItemLoadingMoreBinding
import app.util.getColor
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import extensions.createLoadingAnimator
import feed.carousel.CarouselConstants
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FeedListAdapter : AbsListItemAdapterDelegate<FeedListItem, DiffItem, FeedListAdapter.LoadingMoreViewHolder>() {
    companion object {
        val viewType = this.hashCode()
    }

    /**
     * Tests the list entry at position rather than the item argument. In practice these are the
     * same object, so only LoadingMore rows are routed here.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        items[position] is FeedListItem.LoadingMore

    override fun onBindViewHolder(
        item: FeedListItem,
        holder: LoadingMoreViewHolder,
        payloads: MutableList<Any>
    ) {
        // This cast acts as an assertion. isForViewType only sends LoadingMore items here, and any
        // other FeedListItem would throw ClassCastException.
        item as FeedListItem.LoadingMore
        holder.startAnimating()
    }

    override fun onCreateViewHolder(parent: ViewGroup): LoadingMoreViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return LoadingMoreViewHolder(ItemLoadingMoreBinding.inflate(layoutInflater, parent, false))
    }

    /**
     * Bind does not run again when a bound row scrolls back on screen, so attach has to restart
     * the animation itself.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as LoadingMoreViewHolder).startAnimating()
    }

    /**
     * Leaving the window stops the animators through onCancelDelayElapsed, which calls
     * cancelAnimators.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as LoadingMoreViewHolder).onCancelDelayElapsed()
    }

    inner class LoadingMoreViewHolder(binding: ItemLoadingMoreBinding) : RecyclerView.ViewHolder(binding.root), AnimationController {
        override var cancelDisposable: Disposable? = null
        /**
         * The loading animator is created once per holder from the card, and every later start and
         * cancel reuses it.
         */
        override var animators: List<ObjectAnimator> = listOf(binding.card.createLoadingAnimator())

        private val card = binding.card

        override fun onCancelDelayElapsed() = cancelAnimators()

        init {
            // The background colour is set once when the holder is created, not on each bind.
            card.card.setCardBackgroundColor(getColor(getItemContext(), CarouselConstants.cardBackground))
        }
    }
}
