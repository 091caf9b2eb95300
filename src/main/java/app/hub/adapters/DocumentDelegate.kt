/*
 * Renders hub folders of the Document and ServiceDocument types as generic list rows and sends
 * taps to a shared action relay. isForViewType accepts only those two folder types.
 * onBindViewHolder then casts the item, clears the recycled row and fills its avatar, title and
 * subtitle. It also installs click and long-click handlers that push FolderAction values into
 * clickRelay.
 */
package app.hub.adapters

import ui.avatar.setFolderImage
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.FolderType
import com.welleno.android.core.data.model.ui.folder.HubItem
import com.welleno.android.core.ui.attachment.AttachmentListener
import folder.FolderAction
import folder.FolderItemHolder
import app.list.items.GenericListAdapter
import relay.Relay
import app.di.ColorRes
import app.util.getItemContext

class DocumentDelegate(
    private val clickRelay: Relay<FolderAction>
) : GenericListAdapter<HubItem>(), AttachmentListener {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        // Any item that is not a HubItem.Folder gives a null type here, which matches neither
        // type, so the result is false.
        val folderType = (item as? HubItem.Folder)?.folderItem?.folderType
        return folderType == FolderType.Document || folderType == FolderType.ServiceDocument
    }

    override fun onBindViewHolder(item: HubItem, holder: GenericListAdapter.ViewHolder, payloads: List<Any>) {
        item as HubItem.Folder

        // Rows are recycled, so the view and its avatar are reset before binding to drop whatever
        // the previously shown item set.
        holder.view.reset()
        holder.view.avatar.reset()
        holder.view.setMultiline(false)

        holder.view.avatar.setFolderImage(item.folderItem)
        holder.view.setTitle(item.folderItem.displayName())
        holder.view.setSubtitle(
            item.folderItem.subtitle(holder.getItemContext()),
            iconRes = item.folderItem.subtitleDrawable(),
            colorRes = ColorRes.secondaryText
        )

        holder.itemView.setOnClickListener {
            clickRelay.accept(FolderAction.OpenFolder(FolderItemHolder(item.folderItem)))
        }

        // Returning true marks the long press as consumed, so a plain click is not also delivered.
        holder.itemView.setOnLongClickListener {
            clickRelay.accept(FolderAction.ShowFolder(item.folderItem))
            true
        }
    }
}
