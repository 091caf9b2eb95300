/*
 * Copies the content behind a uri into a named file under the directory from getFileCacheDir,
 * returning that file, or null when the copy is refused or no stream opens.
 */
package app.upload

import timber.log.Timber
import android.content.Context
import android.net.Uri
import app.util.FileHelper as CacheFileManager
import java.io.File
import java.io.FileOutputStream

/**
 * A SecurityException or a uri with no readable stream turns into null; I/O errors propagate to the caller.
 */
internal fun Context.copyUriToFile(uri: Uri, fileName: String) =
    copyUriToFileSafely(uri, fileName)

private fun Context.copyUriToFileSafely(uri: Uri, fileName: String): File? {
    val outputDir = CacheFileManager.getFileCacheDir(this)
    return try {
        outputDir.mkdirs()
        val outputFile = File(outputDir, fileName)
        // Rejects names such as ones with parent segments that resolve outside outputDir; the
        // appended separator stops a sibling directory with the same prefix from passing.
        if (!outputFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
            throw SecurityException("File name resolves outside of the cache directory.")
        }
        // A null stream returns null before any output file is opened, so no empty file is left
        // behind.
        contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(outputFile).use { inputStream.copyTo(it) }
        } ?: return null
        outputFile
    } catch (securityException: SecurityException) {
        Timber.Forest.e(securityException, "Failed to copy file for upload.")
        null
    }
}
