/*
 * Defines the events a folder screen can send: opening a folder with an optional entry point,
 * showing a folder or a help item, or dismissing.
 */
package folder

import analytics2.EntryPoint
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.folder.HubItem

/**
 * An event that occurs in a folder.
 */
sealed class FolderAction {
    class OpenFolder(
        val folderClick: FolderItemHolder,
        val option: EntryPoint.ContextualEntryPoint? = null
    ) : FolderAction()

    class ShowFolder(val folder: FolderItem) : FolderAction()
    class ShowHelp(val help: HubItem.Help) : FolderAction()
    object Dismiss : FolderAction()
}
