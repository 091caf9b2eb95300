package folder.sync

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.FolderItem

/**
 * One folder card of the suggested hub carousel, diffed by the folder it shows.
 */
data class FolderListItem(val folderItem: FolderItem) : DiffItem {
    override fun diffId() = folderItem.id.hashCode().toLong()
    override fun diffHash() = folderItem.hashCode()
}
