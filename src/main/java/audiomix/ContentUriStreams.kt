/*
 * Opens content URIs through the app's ContentResolver, either as an output stream or as a
 * read-write file descriptor.
 */
package audiomix

import android.net.Uri
import android.system.Os
import contextprovider.ContextProvider
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.OutputStream

class ContentUriOpener {
    companion object {
        fun openOutputStream(
                uri: Uri
        ): OutputStream? {
            return ContextProvider.getAppContext().contentResolver.openOutputStream(uri)
        }

        @Throws(FileNotFoundException::class)
        fun openFileDescriptor(
                uri: Uri
        ): FileDescriptor? {
            // The descriptor is duplicated inside use, so the ParcelFileDescriptor gets closed
            // while the caller owns the returned copy and must close it.
            return ContextProvider.getAppContext().contentResolver.openFileDescriptor(uri, "rw")?.use { Os.dup(it.fileDescriptor) }
        }
    }
}
