package app.util

import android.net.Uri
import java.io.File

/**
 * The names callers use for [pathOrEmpty]: the path, or an empty string when there is none.
 */
fun Uri?.getUriPathOrEmpty(): String = pathOrEmpty()

@JvmName("uriPathOrEmpty")
fun getUriPathOrEmpty(uri: Uri?): String = uri.pathOrEmpty()

fun File?.getFilePathOrEmpty(): String = pathOrEmpty()

@JvmName("filePathOrEmpty")
fun getFilePathOrEmpty(file: File?): String = file.pathOrEmpty()

object UriFileUtils {
    fun getUriPathOrEmpty(uri: Uri?): String = uri.pathOrEmpty()
}
