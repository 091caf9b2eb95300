/*
 * Supplies a default FolderAction handler for screens that own a fragment, an event bus and a
 * FolderActionHandler. ShowHelp and Dismiss post to the bus, OpenFolder goes through the delegate,
 * and ShowFolder opens the options sheet via openFolderItem, which implementers may override.
 */
package app.folder2

import actions.OpenHelpEvent
import analytics2.EntryPoint
import app.base.HasFragment
import app.di.fragments.FolderOptionsSheet
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.folder.FolderItem
import folder.FolderAction

interface FolderScreen : HasFragment {
    val rxEventBus: EventBus

    /**
     * The getter builds a new lambda on each read. An OpenFolder with a null option falls back to
     * the HubItem2 entry point.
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
                    // enableSearch is left at its default
                    folderClickDelegate.openFolderItem(
                        action.folderClick,
                        screenAction = action.option ?: EntryPoint.ContextualEntryPoint.HubItem2,
                        launchBehaviour = LaunchBehaviour.BusBehaviour
                    )
                }
                is FolderAction.ShowFolder -> {
                    openFolderItem(action.folder)
                }
            }
        }
    val folderClickDelegate: FolderActionHandler

    /**
     * The fragment must be attached, since parentFragmentManager throws otherwise.
     */
    fun openFolderItem(folderItem: FolderItem) {
        // The sheet goes on the parent fragment manager under FolderOptionsSheet.getTag().
        FolderOptionsSheet.newInstance(folderItem, true).show(fragment.parentFragmentManager, FolderOptionsSheet.getTag())
    }
}
