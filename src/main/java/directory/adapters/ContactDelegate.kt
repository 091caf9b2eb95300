/*
 * Binds contact rows of the directory list onto GenericListAdapter's shared row view and reports
 * taps through onClickRelay as DirectoryAction values. Each bind resets the row, wires the clicks,
 * then sets the title, the subtitle and the avatar. Whether the contact is unactivated decides
 * both what a row tap does and whether the right side shows a text label or an icon.
 */
package directory.adapters

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem.ContactItem
import com.welleno.android.core.ui.image.ImageShape
import app.list.items.GenericListAdapter
import app.util.itemContext
import contacts.directory.R
import directory.DirectoryAction
import directory.DirectoryAction.OpenChat
import directory.DirectoryAction.OpenProfile
import relay.RelaySubject

class ContactDelegate(
  private val onClickRelay: RelaySubject<DirectoryAction>,
  private val currentUserId: String?,
  private val isEnabled: Boolean
) : GenericListAdapter<DirectoryItem>() {
  private fun isCurrentUser(contactItem: ContactItem): Boolean = contactItem.id == currentUserId
  private fun GenericListAdapter.ViewHolder.bindClickListeners(item: ContactItem) {
    with(view) {
      setOnClickListener {
        // A row tap on an unactivated contact opens the profile by id; otherwise it opens a chat
        // with the whole item.
        if (item.isUnactivated()) {
          onClickRelay.accept(OpenProfile(item.id))
        } else {
          onClickRelay.accept(OpenChat(item))
        }
      }
      // Unactivated contacts get a text label instead of the icon, and the icon gives activated
      // contacts a separate tap target that opens the profile.
      if (item.isUnactivated()) {
        addRightLabel(R.string.unactivated, null, null)
      } else {
        addRightIcon(
          drawableRes = R.drawable.activate,
          tintOverride = R.color.chat,
          listener = { onClickRelay.accept(OpenProfile(item.id)) }
        )
      }
    }
  }

  override fun isForViewType(diffItem: DiffItem, items: List<DiffItem>, position: Int): Boolean {
    return items[position] is ContactItem
  }

  override fun onBindViewHolder(item: DirectoryItem, holder: ViewHolder, payloads: List<Any>) {
    item as ContactItem
    with(holder) {
      // Reset runs before anything is set because holders are reused for other items.
      view.reset()
      bindClickListeners(item)
      view.setMultiline(false)
      view.setTitle(item.preparedDisplayName)

      // The current user's row shows a fixed string as its subtitle instead of the contact's
      // detailsLine.
      val details: String = if (isCurrentUser(item)) {
        holder.itemContext.getString(R.string.current_user)
      } else {
        item.detailsLine
      }

      view.setSubtitle(details)

      view.setAvatar(
        id = item.profilePhotoId,
        fallbackText = item.initials,
        shape = ImageShape.fromChannelId(
          channelId = item.id,
          size = holder.itemContext.resources.getDimension(R.dimen.contact_avatar)
        ),
        presence = item
      )
    }
  }
}
