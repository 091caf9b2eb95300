/*
 * Binds HubItem.Folder entries of type Page into a generic list row, with GenericListAdapter
 * supplying the holder and its view. Taps become OpenFolder and long presses become ShowFolder,
 * both pushed to the shared clickRelay. The subtitle depends on whether the folder is outstanding.
 * Outstanding folders get a fixed highlighted subtitle plus an accent indicator icon. Others get
 * the folder's own subtitle text with a secondary-colored icon.
 */
package app.hub.adapters

import app.list.items.GenericListAdapter
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.FolderType
import com.welleno.android.core.data.model.ui.folder.HubItem
import app.di.ColorRes
import app.di.DimenIds
import app.di.DrawableRes
import app.di.ResourceIds3
import app.rx.Relay
import folder.FolderAction
import folder.FolderItemHolder
import ui.avatar.setFolderIconBranded

/**
 * A delegate for showing a given folder within the list as a page folder
 */
class PageFolderDelegate(
    private val clickRelay: Relay<FolderAction>
) : GenericListAdapter<HubItem>() {
    /**
     * Folders of other types are left to other delegates, such as QuickLinkDelegate for QuickLink.
     */
    override fun isForViewType(listItem: DiffItem, items: List<DiffItem>, position: Int): Boolean =
            (listItem is HubItem.Folder && listItem.folderItem.folderType == FolderType.Page)

    override fun onBindViewHolder(
        item: HubItem,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        val folderItem = item as HubItem.Folder
        // reset runs first since the recycled row may hold state from another folder, for instance
        // the right icon that only the outstanding branch adds.
        holder.view.reset()
        holder.view.setMultiline(false)
        holder.view.avatar.setFolderIconBranded(folderItem.folderItem)
        holder.view.setTitle(folderItem.folderItem.displayName())
        holder.view.setOnClickListener {
            clickRelay.accept(FolderAction.OpenFolder(FolderItemHolder(folderItem.folderItem)))
        }
        holder.view.setOnLongClickListener {
            clickRelay.accept(FolderAction.ShowFolder(folderItem.folderItem))
            // Returning true marks the long press as consumed, so no ordinary click fires after
            // it.
            true
        }
        if (folderItem.folderItem.isOutstanding()) {
            holder.view.setSubtitle(
                ResourceIds3.outstandingSubtitle,
                ColorRes.highlightColor,
                folderItem.folderItem.subtitleDrawable()
            )

            holder.view.addRightIcon(drawableRes = DrawableRes.outstandingIndicator, tintOverride = ColorRes.accentColor, iconSizeOverride = DimenIds.outstandingIndicatorSize)
        } else {
            holder.view.setSubtitle(
                folderItem.folderItem.subtitle(holder.getItemContext()),
                iconRes = folderItem.folderItem.subtitleDrawable(),
                iconColorRes = ColorRes.secondaryIconColor
            )
        }
    }
}
