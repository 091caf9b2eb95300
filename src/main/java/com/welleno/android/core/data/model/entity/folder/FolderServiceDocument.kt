/*
 * Converts a remote folder service document into a mutable entity with name, extension, size, MIME
 * type and dimensions; fileExt and mimeType also satisfy Document.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderServiceDocumentResource

data class FolderServiceDocument(
        var fileName: String? = null,
        override var fileExt: String? = null,
        var fileSize: Long? = null,
        override var mimeType: String? = null,
        var width: Int? = null,
        var height: Int? = null) : Document {

    companion object {
        fun from(folderServiceDocument: FolderServiceDocumentResource): FolderServiceDocument {
            val fileName = folderServiceDocument.fileName
            val fileExt = folderServiceDocument.fileExt
            val fileSize = folderServiceDocument.fileSize
            val mimeType = folderServiceDocument.mimeType
            val width = folderServiceDocument.width
            val height = folderServiceDocument.height

            // Values, nulls included, are copied unchanged and passed positionally, so width and
            // height must stay in constructor order.
            return FolderServiceDocument(fileName, fileExt, fileSize, mimeType, width, height)
        }
    }
}
