/*
 * Extracts file extensions from names and looks up MIME types through Android's MimeTypeMap.
 */
package app.util

import android.webkit.MimeTypeMap

/**
 * Returns the text after the last dot: "a.tar.gz" gives "gz" and "name." gives "".
 */
fun getFileExtension(s: String?): String? =
	if (s.isNullOrBlank() || !s.contains("."))
		null
	else s.substringAfterLast(".")

fun String.getMimeType(): String? {
	var extension = MimeTypeMap.getFileExtensionFromUrl(this)
	if (extension.isEmpty()) {
		// Attempt again removing spaces
		extension =
			MimeTypeMap.getFileExtensionFromUrl(this.replace(" ", ""))
	}
	
	val mimetype = MimeTypeMap.getSingleton()
		.getMimeTypeFromExtension(extension)
	
	return mimetype
}
