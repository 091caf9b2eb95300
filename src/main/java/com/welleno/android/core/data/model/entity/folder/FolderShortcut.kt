/*
 * Holds a folder shortcut as a local entity built from the remote FolderShortcutResource. The
 * companion's from copies every resource field into a new FolderShortcut under the same name, and
 * isMicroApp reads the copied isExternal flag. Every field except id is nullable and mutable.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderShortcutResource

data class FolderShortcut (
    var id: String,
    var name: String? = null,
    var description: String? = null,
    var organisationId: String? = null,
    var url: String? = null,
    var configUrl: String? = null,
    var isExternal: Boolean? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var deletedAt: String? = null,
    var frameSize: String? = null,
    var navType: String? = null,
    var headerPrimaryColor: String? = null,
    var headerSecondaryColor: String? = null,
    var isDefault: Boolean? = null,
    var isEnabled: Boolean? = null,
    var defaultIconId: String? = null
) {
    /**
     * True only when isExternal is explicitly false; a null isExternal yields false, the same as
     * true, so an unknown flag is never treated as a micro app.
     */
    fun isMicroApp(): Boolean {
        return isExternal == false
    }

    companion object {
        /**
         * A plain field-for-field copy: no value is transformed or defaulted, so a null in the
         * resource stays null here.
         */
        fun from(folderShortcut: FolderShortcutResource): FolderShortcut {
            return FolderShortcut(
                id = folderShortcut.id,
                name = folderShortcut.name,
                description = folderShortcut.description,
                organisationId = folderShortcut.organisationId,
                url = folderShortcut.url,
                configUrl = folderShortcut.configUrl,
                isExternal = folderShortcut.isExternal,
                createdAt = folderShortcut.createdAt,
                updatedAt = folderShortcut.updatedAt,
                deletedAt = folderShortcut.deletedAt,
                frameSize = folderShortcut.frameSize,
                navType = folderShortcut.navType,
                headerPrimaryColor = folderShortcut.headerPrimaryColor,
                headerSecondaryColor = folderShortcut.headerSecondaryColor,
                isDefault = folderShortcut.isDefault,
                isEnabled = folderShortcut.isEnabled,
                defaultIconId = folderShortcut.defaultIconId,
            )
        }
    }
}
