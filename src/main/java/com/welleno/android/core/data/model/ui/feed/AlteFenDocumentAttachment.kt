/*
 * Describes a document attachment by id and file details, either remote or local.
 */
package com.welleno.android.core.data.model.ui.feed

import android.net.Uri

data class AlteFenDocumentAttachment(
    var attachmentId: String,
    var url: String? = null,
    var uri: Uri? = null,
    var fileName: String? = null,
    var fileExt: String? = null,
    var fileSize: Long? = null
) {
    /**
     * True whenever uri is set, even if url is set too.
     */
    val isLocal: Boolean
        get() = uri != null
}
