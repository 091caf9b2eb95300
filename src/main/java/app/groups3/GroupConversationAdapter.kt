/*
 * Renders group conversation items as square avatar cards inside a delegating RecyclerView adapter
 * and reports taps by conversation id. Each view holder gets its fixed card size once, at
 * creation. Each bind then sets the title, avatar and click listener from the item.
 */
package app.groups3

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupConversationItem
import com.welleno.android.core.ui.avatar.AvatarCard
import com.welleno.android.core.ui.image.ImageShape
import extensions.dimensionPixelSize
import app.binding3.AvatarCardBinding
import app.util.TextUrlUtils
import util.itemContext

class GroupConversationAdapter(private val clickRelay: (String) -> Unit) :
    AbsListItemAdapterDelegate<GroupConversationItem, DiffItem, GroupConversationAdapter.GroupConversationViewHolder>() {
    /**
     * One size style drives both the card size at creation and the pixel value passed to the
     * avatar's square shape at bind.
     */
    private val avatarCardSize = AvatarCard.AvatarCardStyle.CustomStyle(2)

    companion object {
        @JvmField
        val avatarSize = AvatarCard.AvatarCardStyle.CustomStyle.DEFAULT_TEXT_COLOR
        // This returns the companion object's hash code, which stays fixed within a process but is
        // not stable across runs.
        fun viewType() = hashCode()
    }

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
        return items[position] is GroupConversationItem
    }

    override fun onBindViewHolder(
        item: GroupConversationItem,
        holder: GroupConversationViewHolder,
        payloads: MutableList<Any>
    ) {
        // The listener is replaced on every bind, so a recycled holder reports the id of the item
        // it currently shows.
        bindClickListener(holder, item)
        // A null subject shows an empty title, and the initials come from that same possibly null
        // subject.
        holder.card.setTitle(item.subject ?: "")
        holder.card.avatar.updateAvatar(
            item.profilePhotoId,
            TextUrlUtils.initials(item.subject),
            shape = ImageShape.Square(dimensionPixelSize(holder.itemContext, avatarCardSize.size).toFloat(), true)
        )
    }

    private fun bindClickListener(viewHolder: GroupConversationViewHolder, model: GroupConversationItem) {
        viewHolder.itemView.setOnClickListener { onItemClick(model, it) }
    }

    private fun onItemClick(model: GroupConversationItem, it: View?) {
        clickRelay.invoke(model.id)
    }

    override fun onCreateViewHolder(parent: ViewGroup): GroupConversationViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val binding = AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = GroupConversationViewHolder(binding)
        viewHolder.card.setSize(avatarCardSize)
        return viewHolder
    }

    inner class GroupConversationViewHolder(binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val card = binding.card
    }
}
