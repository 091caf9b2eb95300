/*
 * Turns folder click events into deep-link posts on the implementer's RxEventBus.
 * folderClickListener builds a lambda through HubClickHelper that captures the entry point. Each
 * click then posts a HubDeepLinkAction holding the clicked folder item's id and that entry point.
 */
package folder.sync

import timber.log.Timber
import analytics2.EntryPoint.ContextualEntryPoint
import com.welleno.android.core.data.RxEventBus
import com.welleno.android.core.data.model.ui.base.HubDeepLinkAction

interface HubClickHandler {
    /**
     * A default member, so implementers only need to supply rxEventBus.
     */
    fun folderClickListener(screenAction: ContextualEntryPoint): (FolderClickEvent) -> Unit =
        HubClickHelper.createClickAction(this, screenAction)

    val rxEventBus: RxEventBus

    object HubClickHelper {
        fun createClickAction(
            handler: HubClickHandler,
            screenAction: ContextualEntryPoint
        ): (FolderClickEvent) -> Unit =
            { event -> handleFolderClick(handler, screenAction, event) }

        private fun handleFolderClick(
            handler: HubClickHandler,
            screenAction: ContextualEntryPoint,
            event: folder.sync.FolderClickEvent
        ) {
            Timber.Forest.d("Folder click: $event")

            // FolderItemClick is the only subtype, so this when covers every event.
            when (event) {
                is FolderClickEvent.FolderItemClick -> handler.rxEventBus.post(
                    HubDeepLinkAction(event.folderItem.id, screenAction)
                )
            }
        }
    }
}
