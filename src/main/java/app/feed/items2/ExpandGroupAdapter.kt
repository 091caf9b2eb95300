/*
 * Renders the expandable group rows, type code 1, of a ConversationMemberItems list in the shared
 * generic list item layout. A bind fills in the group's name and image plus an expand or collapse
 * icon. It wires the row click to send an ExpandGroupClick with the group id to
 * onExpandGroupRelay, and asks onLoadMoreRelay for more type-1 rows when hasFewerOfType reports
 * true for the position.
 */
package app.feed.items2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseItemDelegate
import app.di.DrawableRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.members.model.ConversationMemberItems
import app.members.model.ExpandGroupClick
import app.members.model.LoadMoreAction
import com.jakewharton.rxbinding3.view.clicks
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import relay.Relay

class ExpandGroupAdapter(
    private val fragment: Fragment,
    private val onExpandGroupRelay: Relay<ExpandGroupClick>,
    private val onLoadMoreRelay: Relay<LoadMoreAction>,
) : BaseItemDelegate<ConversationMemberItems>() {

    override fun isForViewType(items: ConversationMemberItems, position: Int): Boolean {
        return items.isTypeAt(position, 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ExpandGroupViewHolder(
            LayoutInflater.from(parent.context).inflate(ResourceIds2.item_generic_list, parent, false)
        )
    }

    override fun getItemId(items: ConversationMemberItems, position: Int): Long {
        return items.getGroupItem(position).group.id.hashCode().toLong()
    }

    override fun onBindViewHolder(
        items: ConversationMemberItems,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as ExpandGroupViewHolder
        val item = items.getGroupItem(position)
        // Holders are recycled, so reset clears what the previous group left on the view before
        // new values are set.
        holder.listItemView.reset()

        val group = item.group
        val isExpanded = item.isExpanded
        updateExpandIcon(holder, isExpanded)

        // The lambda captures isExpanded from this bind, so the icon it redraws after the click
        // shows that captured state.
        holder.onClick = {
            onExpandGroupRelay.accept(ExpandGroupClick(group.id))
            updateExpandIcon(holder, isExpanded)
        }

        holder.listItemView.setTitleAndAvatar(
            title = group.name,
            avatar = group.imageUrl,
            shape = ImageShape.fromChannelId(group.id)
        )

        // This runs on every bind, so a qualifying position that is bound again emits
        // LoadMoreAction(1) again.
        if (items.hasFewerOfType(1, position)) {
            onLoadMoreRelay.accept(LoadMoreAction(1))
        }
    }

    private fun updateExpandIcon(
        holder: ExpandGroupViewHolder,
        isExpanded: Boolean
    ) {
        holder.listItemView.setRightIcon(
            rightIcon = if (isExpanded) {
                DrawableRes.ic_expanded
            } else {
                DrawableRes.ic_collapsed
            }
        )
    }

    inner class ExpandGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listItemView: GenericListItemView = itemView.findViewById(ResourceIds.generic_list_item_view)
        var onClick: (() -> Unit)? = null

        init {
            // A single click subscription is made at creation and calls whatever onClick the
            // latest bind assigned, so binds never resubscribe.
            itemView.clicks().subscribe { onClick?.invoke() }
        }
    }

}
