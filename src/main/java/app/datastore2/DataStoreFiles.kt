package app.datastore2

import android.content.Context
import java.io.File

/**
 * Extension method to [Context] to get the file for a given datastore.
 *
 * @param fileName the name of the datastore file.
 */
fun Context.dataStoreFile(fileName: String): File {
    // Resolves against applicationContext, so the path is the same whichever Context calls this.
    return File(applicationContext.filesDir, "datastore/$fileName")
}
