/*
 * Reads a Uri's display name, size in bytes and MIME type through a ContentResolver. When the
 * resolver is null, returns no row or throws, it falls back to values derived from the Uri itself.
 * queryMimeType calls queryFileName for one of its fallbacks, so it makes further resolver queries
 * of its own.
 */
package app.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import app.error.ChainedException
import java.io.File
import logging.Logger

/**
 * A null resolver yields "" rather than the fallback. With a resolver, a missing cursor, an empty
 * cursor or a cursor error all yield the last path segment or "Unknown File".
 */
fun Uri.queryFileName(resolver: ContentResolver? = null): String {
    if (resolver == null) {
        Logger.warn("Null content resolver passed to Uri.getFileName()")
        return ""
    }
    val cursor = resolver.query(this, null, null, null, null)
    val fallbackFileName = lastPathSegment ?: "Unknown File"
    return cursor?.use {
        try {
            when (cursor.moveToFirst()) {
                true -> {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                    // absent, and that exception is caught below.
                    val indexColumn = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    cursor.getString(indexColumn)
                }
                else -> fallbackFileName
            }
        } catch (e: IllegalStateException) {
            Logger.error(e, "Error obtaining fileName from cursor. Location: $this")
            fallbackFileName
        } catch (e: IllegalArgumentException) {
            Logger.error(e, "Column DISPLAY_NAME did not exist.")
            fallbackFileName
        }
    } ?: fallbackFileName
}

/**
 * file: Uris are sized directly from the file system, and the resolver is asked only for other
 * schemes or a null path. The result is -1 when no size row is found or the resolver is null.
 */
fun Uri.queryFileSize(resolver: ContentResolver? = null): Long = if ("file" == scheme) {
    try {
        File(path!!).length()
    } catch (e: NullPointerException) {
        Logger.error(e, "Error obtaining fileSizeBytes from cursor. Location: $this")
        null
    }
} else {
    null
} ?: run {
    val projections: Array<String> = arrayOf(OpenableColumns.SIZE)
    var fileSize: Long = -1
    val cursor = resolver?.query(this, projections, null, null, null)
    cursor?.use { cur ->
        try {
            if (cur.moveToFirst()) {
                fileSize = cur.getLong(0)
            }
        } catch (e: IllegalStateException) {
            Logger.error(e, "Error obtaining fileSizeBytes from cursor. Location: $this")
        }
    }
    return fileSize
}

fun Uri.queryMimeType(resolver: ContentResolver? = null): String {
    // fallbacks derived from the uri string and its file name
    val fallbackThis = this.toString().mimeType
    val fallbackFileName = this.queryFileName(resolver).mimeType
    val fallbackStar = "*/*"
    val fallback: String = when {
        fallbackThis != null -> fallbackThis.also { Logger.verbose("Fallback is fallbackThis") }
        fallbackFileName != null -> fallbackFileName.also { Logger.verbose("Fallback is fallbackFileName") }
        else -> fallbackStar.also { Logger.verbose("Fallback is fallbackStar") }
    }

    return try {
        val contentResolverType = resolver?.getType(this)
            ?.also { Logger.verbose("Did return contentResolverType") }
        
        if (contentResolverType != null) {
            return contentResolverType
        }
        
        val projections: Array<String> = arrayOf(MediaStore.MediaColumns.MIME_TYPE)
        val mediaStoreType = resolver?.query(this, projections, null, null, null)?.use { cursor ->
            try {
                // columnCount is checked so that getString(0) is never called on a cursor with no
                // columns.
                when (cursor.moveToFirst() && cursor.columnCount > 0) {
                    true -> cursor.getString(0)
                    else -> null
                }
            } catch (e: IllegalStateException) {
                Logger.error(e, "Error obtaining mimeType from cursor. Location: ${this}")
                null
            }
        }?.also { Logger.verbose("Did return mediaStoreType") }
        
        if (mediaStoreType != null) {
            return mediaStoreType
        }
        
        fallback.also { Logger.verbose("Did return fallback") }
    } catch (e: IllegalArgumentException) {
        Logger.error(ChainedException("Unable to query for mimeType: ${this}", e))
        fallback.also { Logger.verbose("Did return fallback") }.lowercase()
    } catch (e: UnsupportedOperationException) {
        Logger.error(ChainedException("Unable to query for mimeType: ${this}", e))
        fallback.also { Logger.verbose("Did return fallback") }.lowercase()
    }
}

fun Uri?.pathOrEmpty() = this?.path ?: ""

fun File?.pathOrEmpty() = this?.path ?: ""
