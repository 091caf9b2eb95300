/*
 * Sealed set of folder click events; folder item clicks are the only kind.
 */
package folder.sync

import com.welleno.android.core.data.model.ui.folder.FolderItem

sealed class FolderClickEvent {
    class FolderItemClick(
        val folderItem: FolderItem
    ) : FolderClickEvent()
}
