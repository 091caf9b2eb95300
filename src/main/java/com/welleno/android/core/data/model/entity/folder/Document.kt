/*
 * Derives image and PDF flags from a document's MIME type, keeping SVG files out of the image
 * check by extension.
 */
package com.welleno.android.core.data.model.entity.folder

import mimetype.isImageMime
import mimetype.isPdfMime

interface Document {
    val mimeType: String?
    val fileExt: String?
    val isImage: Boolean
        get() =
            mimeType.isImageMime() && fileExt != "svg"

    val isPdf: Boolean
        get() =
            mimeType.isPdfMime()
}
