package app.directory.adapter

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.ui.avatar.AvatarCard
import com.welleno.android.core.ui.avatar.bindContact
import directory.DirectoryAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.carousel.DirectoryIds
import app.carousel.DirectoryLayouts
import app.carousel.DirectoryStrings
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Binds [DirectoryItem.ContactItem] as a generic title/subtitle card with an image.
 */
internal class ContactsAdapterDelegate(
    private val style: AvatarCard.AvatarCardStyle,
    private val onItemClicked: (DirectoryAction) -> Unit
) : AbsListItemAdapterDelegate<DirectoryItem, DiffItem, ContactsAdapterDelegate.ViewHolder>() {
    companion object {
        // Arbitrary view type derived from the companion's hash code.
        val VIEW_TYPE = hashCode()
    }

    /**
     * Only ContactItem entries reach this delegate. The cast in onBindViewHolder relies on this check.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is DirectoryItem.ContactItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches holder views itself. The parent
        // still supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(
            DirectoryLayouts.item, parent, /* attachToRoot = */ false
        )
        return ViewHolder(view).apply {
            avatarCard.setSize(style)
        }
    }

    /**
     * Any item other than a ContactItem throws here. B prevents that.
     */
    override fun onBindViewHolder(item: DirectoryItem, holder: ViewHolder, payloads: List<Any>) {
        // Cast to the typed contact item
        val contactItem = item as DirectoryItem.ContactItem

        // Bind the click listener so we launch a chat with the contact
        bindClickListener(holder, contactItem)

        // Set the title as the contact display name
        holder.avatarCard.setTitle(contactItem.preparedDisplayName)

        // Update label to show a manager label, or none otherwise.
        val isManager = contactItem.manager == true
        // A null manager counts as not a manager. The label is set on every bind, so a recycled
        // holder does not keep an earlier label.
        holder.avatarCard.setLabel(if (isManager) DirectoryStrings.manager else null)

        // Nickname preference is off for managers and on for everyone else.
        val preferNicknameForInitials = !isManager
        holder.avatarCard.bindContact(contactItem, preferNicknameForInitials)
    }

    private fun bindClickListener(viewHolder: ViewHolder, item: DirectoryItem.ContactItem) {
        viewHolder.itemView.setOnClickListener {
            // Captures the whole contact item as bound when this listener was set.
            onItemClicked(DirectoryAction.OpenChat(item))
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarCard: AvatarCard = itemView.findViewById(DirectoryIds.avatarCard)
    }
}
