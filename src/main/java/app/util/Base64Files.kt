package app.util

import android.content.Context
import android.net.Uri
import android.util.Base64
import java.io.File

/**
 * Decodes [base64] into the file [fileName] in the cache directory and returns the file's Uri.
 */
fun Context.writeBase64File(base64: String, fileName: String): Uri {
    val file = File(cacheDir, fileName)
    file.writeBytes(Base64.decode(base64, Base64.DEFAULT))
    return Uri.fromFile(file)
}
