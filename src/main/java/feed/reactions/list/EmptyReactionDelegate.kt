/*
 * Binds the empty-state row of a reaction list: it claims positions holding ReactionListItem.Empty
 * and fills the empty-state view from that item's optional title, tint and image.
 */
package feed.reactions.list

import androidx.core.content.ContextCompat
import app.di.ResourceIds3
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.ReactionListItem
import ui.adapters.EmptyStateAdapter

class EmptyReactionDelegate : EmptyStateAdapter<ReactionListItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        // Checks the entry at position in the list, not the item argument.
        return items[position] is ReactionListItem.Empty
    }

    override fun onBindViewHolder(
        item: ReactionListItem,
        holder: EmptyStateViewHolder,
        payloads: List<Any>
    ) {
        val context = item as ReactionListItem.Empty
        // With no title, the tag, title and description are all left unset.
        context.titleRes?.let { title ->
            holder.emptyState.tag = title
            holder.emptyState.setTitle(title)
            // The description is a format string filled with the resolved title text.
            holder.emptyState.setDescription(
                holder.getItemContext().getString(
                    ResourceIds3.f_i_should,
                    holder.getItemContext().getString(title)
                )
            )
        }
        val backgroundColor = context.backgroundTint?.let {
            ContextCompat.getColor(holder.getItemContext(), it)
        }
        // The icon is shown only when imageRes is set; a missing tint passes a null background
        // colour.
        context.imageRes?.let {
            holder.emptyState.showIcon(
                it,
                null,
                backgroundColor = backgroundColor
            )
        }
    }
}
