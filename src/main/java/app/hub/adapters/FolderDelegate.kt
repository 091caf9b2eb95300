/*
 * Renders hub folders whose type is Folder as generic list rows with a fixed folder icon and tint.
 * Binding resets the recycled row, then sets the folder image, title and icon; no subtitle is set.
 * A tap sends an open action and a long press sends a show action, both through clickRelay.
 */
package app.hub.adapters

import ui.avatar.setFolderImage
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.FolderType
import com.welleno.android.core.data.model.ui.folder.HubItem
import folder.FolderAction
import folder.FolderItemHolder
import app.list.items.GenericListAdapter
import relay.Relay
import app.di.ColorRes
import app.di.DrawableRes

class FolderDelegate(
    private val clickRelay: Relay<FolderAction>
) : GenericListAdapter<HubItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is HubItem.Folder && item.folderItem.folderType == FolderType.Folder
    }

    override fun onBindViewHolder(item: HubItem, holder: GenericListAdapter.ViewHolder, payloads: List<Any>) {
        item as HubItem.Folder

        // The row may have shown another item before, so the view and avatar are reset before
        // anything new is applied.
        holder.view.reset()
        holder.view.avatar.reset()
        holder.view.setMultiline(false)

        holder.view.avatar.setFolderImage(item.folderItem)
        holder.view.setTitle(item.folderItem.displayName())
        holder.view.setIcon(DrawableRes.folderIcon, ColorRes.iconTint)

        holder.itemView.setOnClickListener {
            clickRelay.accept(FolderAction.OpenFolder(FolderItemHolder(item.folderItem)))
        }

        // Returning true consumes the long press so the click listener does not also fire.
        holder.itemView.setOnLongClickListener {
            clickRelay.accept(FolderAction.ShowFolder(item.folderItem))
            true
        }
    }
}
