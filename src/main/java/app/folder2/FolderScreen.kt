package app.folder2

import actions.OpenHelpEvent
import analytics2.EntryPoint
import app.di.fragments.FolderOptionsSheet
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.folder.FolderItem
import folder.FolderAction
import host.HasFragment

interface FolderScreen : DataManager, HasFragment {
    /**
     * A getter, so every read builds a new lambda. Each FolderAction case maps to exactly one bus
     * post, sheet dispatch or sheet display.
     */
    val eventHandler: (FolderAction) -> Unit
        get() = { action ->
            when (action) {
                is FolderAction.ShowHelp -> {
                    rxEventBus.post(action.help.helpAction)
                }
                is FolderAction.Dismiss -> {
                    rxEventBus.post(OpenHelpEvent)
                }
                is FolderAction.OpenFolder -> {
                    // isOffline is left at its default
                    sheetManager.dispatchAfterAuth(
                        folderClick = action.folderClick,
                        entryPoint = action.option ?: EntryPoint.ContextualEntryPoint.HubItem,
                        deepLinkBehaviour = LaunchBehaviour.BusBehaviour
                    )
                }
                is FolderAction.ShowFolder -> {
                    openFolderItem(action.folder)
                }
            }
        }
    val sheetManager: FolderActionHandler

    fun openFolderItem(folderItem: FolderItem) {
        // The sheet goes on the parent fragment manager under FolderOptionsSheet.tag.
        FolderOptionsSheet.newInstance(folderItem, true).show(fragment.parentFragmentManager, FolderOptionsSheet.tag)
    }
}
