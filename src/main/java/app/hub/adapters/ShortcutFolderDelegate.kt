/*
 * Renders hub folders of type Shortcut as generic list rows. Each row shows a branded folder icon,
 * a title and a subtitle with its drawable. A tap sends an open action and a long press sends a
 * show action, both through clickRelay.
 */
package app.hub.adapters

import ui.avatar.setFolderIconBranded
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.FolderType
import com.welleno.android.core.data.model.ui.folder.HubItem
import folder.FolderAction
import folder.FolderItemHolder
import app.list.items.GenericListAdapter
import relay.Relay
import app.di.ColorRes
import app.util.getItemContext

class ShortcutFolderDelegate(
    private val clickRelay: Relay<FolderAction>
) : GenericListAdapter<HubItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is HubItem.Folder && item.folderItem.folderType == FolderType.Shortcut
    }

    override fun onBindViewHolder(item: HubItem, holder: GenericListAdapter.ViewHolder, payloads: List<Any>) {
        item as HubItem.Folder

        holder.view.reset()
        holder.view.avatar.reset()
        holder.view.setMultiline(false)

        // The branded icon is used here, where the document and plain folder rows call
        // setFolderImage.
        holder.view.avatar.setFolderIconBranded(item.folderItem)
        holder.view.setTitle(item.folderItem.displayName())
        holder.view.setSubtitle(
            item.folderItem.subtitle(holder.getItemContext()),
            iconRes = item.folderItem.subtitleDrawable(),
            colorRes = ColorRes.secondaryText
        )

        // Listeners are attached to holder.view rather than holder.itemView as in the other folder
        // delegates, so presses are handled by that inner view.
        holder.view.setOnClickListener {
            clickRelay.accept(FolderAction.OpenFolder(FolderItemHolder(item.folderItem)))
        }

        // Returning true consumes the long press so the click listener does not also fire.
        holder.view.setOnLongClickListener {
            clickRelay.accept(FolderAction.ShowFolder(item.folderItem))
            true
        }
    }
}
