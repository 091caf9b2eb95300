package app.util

import android.webkit.MimeTypeMap
import mimetype.isImageMime

fun isImageMime(mimeType: String?): Boolean = mimeType.isImageMime()

/** True for any video/ MIME type; null gives false. */
fun String?.isVideoMime(): Boolean = this?.startsWith("video/", ignoreCase = true) == true

/**
 * Spreadsheet documents: Excel, OpenDocument and CSV.
 */
fun isSpreadsheetMime(mimeType: String?): Boolean = when (mimeType?.lowercase()) {
    null -> false
    "text/csv",
    "application/vnd.ms-excel",
    "application/vnd.oasis.opendocument.spreadsheet" -> true
    else -> mimeType.lowercase().startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml")
}

/**
 * The mime type for the file extension at the end of this url or file name, or null when the
 * extension is missing or unknown.
 */
val String.mimeType: String?
    get() = MimeTypeMap.getFileExtensionFromUrl(this)
        .takeIf { it.isNotEmpty() }
        ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
