/*
 * Mirrors a remote document resource as a mutable entity implementing Document, so its mimeType
 * and fileExt feed the shared image and PDF checks, and adds a video flag from attachmentType.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderDocumentResource

data class FolderDocument(
    var id: String? = null,
    var fileName: String? = null,
    override var fileExt: String? = null,
    var fileSize: Long? = null,
    var width: Int? = null,
    var height: Int? = null,
    override var mimeType: String? = null,
    var deprecatedUserId: String? = null,
    var bucketName: String? = null,
    var deprecatedAppIdentityId: String? = null,
    var attachmentType: String? = null,
    var uploaderId: String? = null
) : Document {
    /**
     * Compares case-sensitively with "video"; a null or differently cased attachmentType yields
     * false whatever the mimeType.
     */
    val isNativeVideo: Boolean
        get() =
            attachmentType == "video"

    companion object {
        /**
         * Passes fields by position, so the argument order must match the constructor's; a
         * mismatch would silently swap values of the same type, such as width and height or any
         * two String fields.
         */
        fun from(folderDocument: FolderDocumentResource): FolderDocument {
            return FolderDocument(
                folderDocument.id,
                folderDocument.fileName,
                folderDocument.fileExt,
                folderDocument.fileSize,
                folderDocument.width,
                folderDocument.height,
                folderDocument.mimeType,
                folderDocument.deprecatedUserId,
                folderDocument.bucketName,
                folderDocument.deprecatedAppIdentityId,
                folderDocument.attachmentType,
                folderDocument.uploaderId
            )
        }
    }
}
