package feed.reactions.list

import app.list.items.GenericListAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.Reaction
import com.welleno.android.core.data.model.ui.feed.ReactionListItem
import com.welleno.android.core.ui.image.ImageShape
import extensions.loadColorResourceDrawable

class ReactionItemDelegate : GenericListAdapter<ReactionListItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is ReactionListItem.ReactionItem
    }

    override fun onBindViewHolder(
        item: ReactionListItem,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        val context = (item as ReactionListItem.ReactionItem).reaction
        holder.view.apply {
            setAvatar(context.userId, context.initials)
            setSubtitle(context.detailsLine)
            // The title and the reaction's icon are set only when the reaction type maps to a
            // Reaction with an icon.
            Reaction.from(context.reactionType)?.icon?.let { icon ->
                val title = context.displayName
                val date = context.createdAt
                // Shape comes from the user id, the same value given to setAvatarClick.
                val imageShape = ImageShape.fromChannelId(context.userId)
                setTitle(title)
                setAvatar(context.userId, context.initials, imageShape,
                    bottomRightAdornment = this.context.loadColorResourceDrawable(icon, null)
                )
            }
            // Set whether or not the block above ran.
            setAvatarClick(context.userId)
        }
    }
}
