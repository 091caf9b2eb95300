/*
 * Converts a remote folder entry into an entity with an id and optional page, shortcut, document
 * or service-document parts, each built by its own type's from method.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderContentResource

data class FolderContent(
    val id: String,
    val page: FolderPage? = null,
    val shortcut: FolderShortcut? = null,
    val document: FolderDocument? = null,
    val serviceDocument: FolderServiceDocument? = null,
    var enforceBiometrics: Boolean? = null
) {
    /**
     * True when the attached document is a non-SVG image or a video attachment; false when no
     * document is attached.
     */
    fun isImageOrVideo(): Boolean =
        document?.isImage == true || document?.isNativeVideo == true

    companion object {

        /**
         * Null input gives null; each nested part is converted only when present, so absent parts
         * stay null instead of failing.
         */
        fun from(folderContent: FolderContentResource?): FolderContent? {
            if (folderContent == null) return null
            return FolderContent(
                id = folderContent.id,
                page = folderContent.page?.let { FolderPage.from(it) },
                shortcut = folderContent.shortcut?.let { FolderShortcut.from(it) },
                document = folderContent.document?.let { FolderDocument.from(it) },
                serviceDocument = folderContent.serviceDocument?.let { FolderServiceDocument.from(it) },
                enforceBiometrics = folderContent.enforceBiometrics
            )
        }
    }
}
