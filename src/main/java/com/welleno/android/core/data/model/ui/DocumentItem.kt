package com.welleno.android.core.data.model.ui

import com.welleno.android.core.data.model.remote.search.DocumentDataResource

/**
 * A document in search results. A document stored in the app (isBlink) is previewed by id; any
 * other opens through its location.
 */
data class DocumentItem(
    val id: String? = null,
    val fileName: String? = null,
    val mimeType: String? = null,
    val extension: String? = null,
    val location: String? = null,
    val isBlink: Boolean = false,
    /** The message a document sent in a conversation came with, and where it was sent. */
    val messageId: String? = null,
    val documentSourceName: String? = null
) {
    companion object {
        fun from(resource: DocumentDataResource) = DocumentItem(
            id = resource.id,
            fileName = resource.fileName,
            mimeType = resource.mimeType,
            extension = resource.extension,
            location = resource.location,
            isBlink = resource.isBlink == true
        )
    }
}
