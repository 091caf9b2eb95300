package app.hub.adapters

import avatar.setFolderImage
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.FolderType
import com.welleno.android.core.data.model.ui.folder.HubItem
import com.welleno.android.core.ui.attachment.AttachmentListener
import folder.FolderAction
import folder.FolderItemHolder
import app.list.items.GenericListAdapter
import relay.Relay
import app.di.ColorRes
import util.getItemContext

/**
 * Handles both Document and ServiceDocument folder types with the same row layout.
 */
class DocumentDelegate(
    private val clickRelay: Relay<FolderAction>
) : GenericListAdapter(), AttachmentListener {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        // The safe cast yields null for items that are not folders, and null matches neither type.
        val folderType = (item as? HubItem.Folder)?.folderItem?.folderType
        return folderType == FolderType.Document || folderType == FolderType.ServiceDocument
    }

    override fun onBindViewHolder(item: HubItem, holder: GenericListAdapter.ViewHolder, payloads: List<Any>) {
        item as HubItem.Folder

        // The reused row is cleared first so values from a previous item don't leak into this one.
        holder.view.resetContent()
        holder.view.getAvatar().reset()
        holder.view.setMultiline(false)

        holder.view.getAvatar().setFolderImage(item.folderItem)
        holder.view.setTitle(item.folderItem.displayName())
        holder.view.setSubtitle(
            item.folderItem.subtitle(holder.getItemContext()),
            titleDrawable = item.folderItem.subtitleDrawable(),
            subtitleColorRes = ColorRes.secondaryText
        )

        holder.itemView.setOnClickListener {
            clickRelay.accept(FolderAction.OpenFolder(FolderItemHolder(item.folderItem)))
        }

        // Returning true consumes the long press, so the click listener does not also fire.
        holder.itemView.setOnLongClickListener {
            clickRelay.accept(FolderAction.ShowFolder(item.folderItem))
            true
        }
    }
}
