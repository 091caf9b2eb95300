package app.util

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Copies the content behind [uri] into [destination], replacing what the file held. Throws
 * IOException when the content cannot be opened.
 */
fun streamUriToFile(uri: Uri, context: Context, destination: File) {
    val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
    copyStream(FileOutputStream(destination), input)
}
