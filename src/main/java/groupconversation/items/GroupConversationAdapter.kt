/*
 * Binds group conversation items to a generic list row and reports taps through a relay. The
 * holder looks up the row view once. Each bind resets it, then sets the subject as the title, a
 * subtitle only for conversations that are not active, and an avatar. A click listener that
 * captures the bound item is set on every bind, so a recycled row always reports the item it now
 * shows.
 */
package groupconversation.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.TextUrlUtils
import app.util.itemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupConversationItem
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import directory.ui.LayoutIds
import directory.ui.StringResources
import directory.ui.ViewIds
import relay.Relay
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class GroupConversationAdapter(
  private val onClickRelay: Relay<GroupConversationItem>
) : AbsListItemAdapterDelegate<GroupConversationItem, DiffItem, GroupConversationAdapter.GroupConversationViewHolder>() {

  override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) = item is GroupConversationItem

  override fun onBindViewHolder(item: GroupConversationItem, holder: GroupConversationViewHolder, payloads: MutableList<Any>) {
    with(holder.listItemView) {
      // Called before every bind; nothing below sets a subtitle for active items.
      reset()
      setTitle(item.subject, null)
      // Any state other than exactly "active", including null, gets the inactive subtitle.
      if ("active" != item.state) {
        setSubtitle(
          holder.itemContext.getString(StringResources.inactiveFormat, holder.itemContext.getString(StringResources.inactiveLabel))
        )
      }
      // Passes both the photo id and initials taken from the subject, with a shape built from
      // false and no extra option.
      setAvatar(
        item.profilePhotoId,
        TextUrlUtils.initials(item.subject),
        ImageShape.createShape(false),
        null
      )
    }
    // setOnClickListener replaces the previous listener, so a recycled row never reports the item
    // it showed before.
    holder.itemView.setOnClickListener { onItemClicked(item, it) }
  }

  private fun onItemClicked(item: GroupConversationItem, view: View) {
    onClickRelay.accept(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup): GroupConversationViewHolder {
    return GroupConversationViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.groupConversationItem, parent, false))
  }

  class GroupConversationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var listItemView: GenericListItemView = itemView.findViewById(ViewIds.listItem)
      private set
  }
}
