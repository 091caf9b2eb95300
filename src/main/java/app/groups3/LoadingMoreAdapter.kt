/*
 * Supplies a loading placeholder for the group conversation list: an avatar card in loading state,
 * sized like the conversation cards, that runs card animators while attached. Animation starts on
 * bind and again on window attach, and it is cancelled on detach. Throughout, the holder acts as
 * an AnimationController over animators created once per holder.
 */
package app.groups3

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationController
import carousel.CarouselColors
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupConversationLoadingMoreItem
import com.welleno.android.core.ui.avatar.AvatarCard
import app.binding3.AvatarCardBinding
import io.reactivex.disposables.Disposable
import util.getColor
import util.itemContext

class LoadingMoreAdapter : AbsListItemAdapterDelegate<GroupConversationLoadingMoreItem, DiffItem, LoadingMoreAdapter.LoadingMoreViewHolder>() {

    companion object {
        fun viewType() = hashCode()
    }

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
        return items[position] is GroupConversationLoadingMoreItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): LoadingMoreViewHolder {
        val binding = AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // This uses the same size style as the conversation cards, so the placeholder matches
        // them.
        binding.card.setSize(AvatarCard.AvatarCardStyle.CustomStyle(2))
        binding.card.setIsLoading(true)
        return LoadingMoreViewHolder(binding)
    }

    inner class LoadingMoreViewHolder(binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.root), AnimationController {

        private val card = binding.card

        /**
         * These are created once per holder and reused for every later start and cancel.
         */
        override var animators: List<ObjectAnimator> = card.createAnimators()

        override var cancelDisposable: Disposable? = null

        override fun onCancelDelayElapsed() {
            cancelAnimators()
        }

        /**
         * This runs after card is assigned, because Kotlin runs property initializers and init
         * blocks in declaration order.
         */
        init {
            card.avatar.setBackgroundColor(getColor(itemContext, CarouselColors.backgroundColor))
        }
    }

    override fun onBindViewHolder(item: GroupConversationLoadingMoreItem, holder: LoadingMoreViewHolder, payloads: MutableList<Any>) {
        // Starting on bind as well as on attach covers a holder that is rebound while it stays
        // attached.
        holder.startAnimating()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The cast assumes only this delegate's holders reach these callbacks, and any other
        // holder type would throw ClassCastException.
        val viewHolder = holder as LoadingMoreViewHolder
        viewHolder.startAnimating()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val viewHolder = holder as LoadingMoreViewHolder
        // Cancelling on detach keeps off-screen placeholders from running their animators.
        viewHolder.cancelAnimators()
    }
}
