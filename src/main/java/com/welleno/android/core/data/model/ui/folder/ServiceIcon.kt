package com.welleno.android.core.data.model.ui.folder

import resources.Drawables

/**
 * Maps an external service's icon name (FolderItem.BOX, ONEDRIVE, SHAREPOINT) to a drawable.
 */
interface ServiceIcon {

    /**
     * The service's own icon; an unknown or missing service gives the generic external-link icon.
     */
    fun externalServiceIcon(icon: String?): Int = when (icon) {
        FolderItem.BOX -> Drawables.ic_box
        FolderItem.ONEDRIVE -> Drawables.ic_onedrive
        FolderItem.SHAREPOINT -> Drawables.ic_sharepoint
        else -> Drawables.ic_external_link
    }

    /**
     * A folder from a known service shows that service's icon; any other folder the folder icon.
     */
    fun String?.folderDisplayImage(): Int = when (this) {
        FolderItem.BOX, FolderItem.ONEDRIVE, FolderItem.SHAREPOINT -> externalServiceIcon(this)
        else -> Drawables.ic_folder
    }
}
