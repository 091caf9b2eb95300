/*
 * Binds ListSeparatorModel items into separator rows: title text, an end button wired to one
 * shared click action, a start icon and an optional bottom margin. A loading animation starts or
 * stops with the model's isLoading flag, and recycled holders have their animators cancelled.
 */
package app.ui.separator

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationController.CancelPolicy
import app.ui.separator.SeparatorAdapter.SeparatorViewHolder
import app.util.getColor
import app.util.itemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import extensions.dimensionPixelSize
import extensions.setMargins

class SeparatorDelegate(
        private val onClick: (() -> Unit)? = null,
        @ColorRes private val backgroundColor: Int? = null
) : SeparatorAdapter<ListSeparatorModel>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean = items[position] is ListSeparatorModel

    override fun onBindViewHolder(item: ListSeparatorModel, holder: SeparatorViewHolder, payloads: List<Any>) {
        // Applied only when a color was given; otherwise the row keeps whatever background it
        // already had, possibly from an earlier bind.
        backgroundColor?.let { holder.itemView.setBackgroundColor(getColor(holder.itemContext, backgroundColor)) }

        holder.separator.setText(holder.itemContext.getString(item.titleRes))
        // All separators bound by this delegate share one onClick, which may be null.
        holder.separator.setEndButton(item.buttonEndTitle, item.buttonEndIcon, action = onClick)
        holder.separator.setStartIcon(item.iconStart, item.iconStartTint)
        item.marginBottom?.let {
            holder.separator.setMargins(bottom = holder.itemContext.dimensionPixelSize(it))
        }

        // The else branch matters on rebind, since a reused holder may still be animating from an
        // earlier loading item.
        if (item.isLoading)
            holder.startAnimating(CancelPolicy.Immediate)
        else
            holder.onCancelDelayElapsed()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as SeparatorViewHolder).onCancelDelayElapsed()
        // Animations are cancelled before the holder goes back to the pool, so they do not keep
        // running on a reused view.
        super.onViewRecycled(holder)
    }

    companion object {
        val typeId = SeparatorDelegate::class.hashCode()
    }
}
