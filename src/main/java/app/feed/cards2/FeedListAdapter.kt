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
import v5.b_2

class FeedListAdapter : b_2<FeedListItem, DiffItem, FeedListAdapter.LoadingMoreViewHolder>() {
    companion object {
        /**
         * This is the identity hash of the companion object. It differs between adapter classes
         * but can change from one process run to the next.
         */
        val viewType = this.hashCode()
    }

    /**
     * This tests the item at position in items, not the item argument.
     */
    override fun B(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        items[position] is FeedListItem.LoadingMore

    override fun D(
        item: FeedListItem,
        holder: LoadingMoreViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast throws ClassCastException if the bound item is not LoadingMore.
        item as FeedListItem.LoadingMore
        holder.startAnimating()
    }

    override fun u(parent: ViewGroup): LoadingMoreViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return LoadingMoreViewHolder(ItemLoadingMoreBinding.inflate(layoutInflater, parent, false))
    }

    /**
     * The cast assumes every holder passed to x was created by this adapter.
     */
    override fun x(holder: RecyclerView.ViewHolder) {
        super.x(holder)
        (holder as LoadingMoreViewHolder).startAnimating()
    }

    /**
     * The holder is told its cancel delay elapsed only after super.y has run.
     */
    override fun y(holder: RecyclerView.ViewHolder) {
        super.y(holder)
        (holder as LoadingMoreViewHolder).onCancelDelayElapsed()
    }

    inner class LoadingMoreViewHolder(binding: ItemLoadingMoreBinding) : RecyclerView.ViewHolder(binding.root), AnimationController {
        override var cancelDisposable: Disposable? = null
        /**
         * There is a single animator, built from the card.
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
