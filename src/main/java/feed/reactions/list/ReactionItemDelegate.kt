package feed.reactions.list

import app.list.items.GenericListAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.Reaction
import com.welleno.android.core.data.model.ui.feed.ReactionListItem
import com.welleno.android.core.ui.image.ImageShape
import extensions.loadColorResourceDrawable

class ReactionItemDelegate : GenericListAdapter() {

    override fun isReactionItem(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is ReactionListItem.ReactionItem
    }

    override fun bindReactionItem(
        item: ReactionListItem.ReactionItem,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        val context = item.reaction
        holder.view.apply {
            setImage(context.h())
            setDetails(context.detailsLine)
            // setItem runs only when g() maps to a Reaction with an icon; otherwise title, date
            // and shape are not set.
            Reaction.from(context.g())?.icon?.let { icon ->
                val title = context.f()
                val date = context.d()
                // Shape comes from i(), the same value given to avatarClick.
                val imageShape = ImageShape.fromChannelId(context.i())
                setItem(
                    title,
                    date, imageShape,
                    iconDrawable = this.context.loadColorResourceDrawable(icon, null)
                )
            }
            // Set whether or not setItem ran above.
            avatarClick = context.i()
        }
    }
}
