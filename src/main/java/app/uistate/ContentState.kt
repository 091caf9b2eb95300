/*
 * Models loaded content as idle, a mandatory-read folder or a survey id, plus Empty.
 */
package app.uistate

import com.welleno.android.core.data.model.ui.folder.FolderItem

sealed class ContentState {

    sealed class Loaded : ContentState() {
        object Idle : Loaded()
        data class MandatoryRead(val folder: FolderItem) : Loaded()
        data class Survey(val id: String) : Loaded()
    }

    /**
     * Empty extends Loaded, so a check for Loaded also matches it.
     */
    object Empty : Loaded()
}
