package app.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Authority of the app's FileProvider; the file must lie under its configured paths.
 */
private const val FILE_PROVIDER_AUTHORITY = "com.welleno.android.idl.provider"

/**
 * A content Uri for [this] file through the app's FileProvider.
 */
fun File.getContentUriForFile(context: Context): Uri =
    FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, this)

@JvmName("contentUriForFile")
fun getContentUriForFile(file: File, context: Context): Uri = file.getContentUriForFile(context)


/**
 * A content Uri, through the app's FileProvider, for the file at this path or file Uri.
 */
fun String.toContentUri(context: Context): Uri = File(Uri.parse(this).path ?: this).getContentUriForFile(context)
