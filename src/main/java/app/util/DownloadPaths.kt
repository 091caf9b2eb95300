package app.util

import android.content.Context
import android.os.Environment
import java.io.File
import logging.Logger

/**
 * The directory a download goes to: the app's pictures directory for pictures, else its downloads
 * directory, with the hidden subfolder when [hidden] is true.
 */
fun resolveDirectoryPath(context: Context, isPicture: Boolean, hidden: Boolean): String {
    val type = if (isPicture) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_DOWNLOADS
    return File(context.getExternalFilesDir(type), FileHelper.getSubfolderName(hidden)).path
}

/** The same directory as [resolveDirectoryPath], under the name the job downloader uses. */
fun resolveStoragePath(context: Context, isPicture: Boolean, hidden: Boolean): String =
    resolveDirectoryPath(context, isPicture, hidden)

/** The path of [fileName] in the directory [resolveDirectoryPath] gives, its folder made. */
fun buildFilePath(context: Context, isPicture: Boolean, hidden: Boolean, fileName: String): String =
    File(resolveDirectoryPath(context, isPicture, hidden), fileName).apply { parentFile?.mkdirs() }.path

/**
 * Removes a file left at a download's target path, so the new download is written in its place
 * rather than beside it under another name. A file that can't be deleted is logged and left.
 */
@Suppress("UNUSED_PARAMETER")
fun deleteFileIfUnmanaged(file: File, context: Context) {
    if (file.exists() && !file.delete()) {
        Logger.log("Could not delete ${file.path}")
    }
}
