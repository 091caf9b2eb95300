/*
 * Binds contact rows in a generic list adapter. isForViewType accepts contact items. bindItem
 * resets the reused row and fills its title, subtitle and avatar, then adds either an unactivated
 * label or an action button. Clicks go to onClickRelay: tapping the row sends OpenChat, and
 * tapping the button sends OpenProfile with the contact id.
 */
package directreports

import app.list.items.GenericListAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.ui.image.ImageShape
import contacts.directory.AvatarDimens
import contacts.directory.ClickDrawables
import contacts.directory.ContactStrings
import contacts.directory.StringRes
import directory.DirectoryAction
import relay.EventRelay

class DirectoryContactDelegate(private val onClickRelay: EventRelay<DirectoryAction>,
                               private val viewerId: String?,
                               private val showOnlineStatus: Boolean) : GenericListAdapter() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        // Matches on the element at position in the full list.
        return items[position] is DirectoryItem.ContactItem
    }

    override fun bindItem(item: DirectoryItem, holder: GenericListAdapter.ViewHolder, payloads: List<Any>) {
        // The cast throws for any other item type, so it depends on isForViewType having accepted
        // only contact items.
        item as DirectoryItem.ContactItem
        holder.view.tag = item.preparedDisplayName
        // The row view is recycled, so its state is reset before binding; otherwise the previous
        // contact's values could show.
        holder.view.reset()

        bindContactClick(holder, item)

        with(holder.view) {
            // Bind title text
            setMultiline(false)
            bindTitle(item.preparedDisplayName)

            // Bind subtitle text
            bindSubtitle(item.detailsLine)

            // Bind avatar
            bindAvatar(item.profilePhotoId,
                initials = item.initials,
                shape = ImageShape.fromChannelId(item.id),
                presence = item,
                largeAvatar = AvatarDimens.avatarSize)

            // Actions are cleared before one is added, so a recycled row does not keep the
            // previous contact's button.
            clearActions()

            // Unactivated contacts get a tinted background and a label instead of the profile
            // button.
            if (item.isUnactivated) {
                setCardBackgroundColorRes(ClickDrawables.unactivatedBackground)
                showLabel(StringRes.unactivatedLabel, null, null)
            } else {
                showActionButton(ContactStrings.actionLabel,
                    ClickDrawables.actionColor,
                    onClick = { onClickRelay.accept(DirectoryAction.OpenProfile(item.id)) })
            }
        }
    }

    private fun bindContactClick(holder: GenericListAdapter.ViewHolder, item: DirectoryItem.ContactItem) {
        holder.view.setOnClickListener { onClickRelay.accept(DirectoryAction.OpenChat(item)) }
    }
}
