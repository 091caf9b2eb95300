/*
 * Default methods for a view that also supplies a Context: they hand a downloaded attachment's Uri
 * to FileHelper, either to open it or to share it with its MIME type, and show short snackbars. A
 * file-scheme Uri is first turned into a content Uri by FileProvider under a fixed authority. Any
 * other scheme is passed on unchanged, and a null Uri does nothing.
 */
package app.download

import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.ui.base.MvpView
import app.util.FileHelper
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.CoreDataView
import com.welleno.android.core.data.managers.ContextHolder
import java.io.File

interface AttachmentOpener : MvpView, ContextHolder, CoreDataView {
    fun openDownloadedAttachment(uri: Uri?, mimeType: String?, errorTracker: String? = null) {
        uri?.let {
            // file:// Uris are exposed through the FileProvider before opening
            when (uri.scheme) {
                "file" -> {
                    // Only the path part of the Uri is used, and getUriForFile throws
                    // IllegalArgumentException if that file lies outside the paths the provider is
                    // configured for.
                    val file = File(uri.path)
                    val newUri = FileProvider.getUriForFile(
                        context,
                        "com.welleno.android.idl.provider",
                        file
                    )
                    FileHelper.openAttachment(context, newUri)
                }
                else -> FileHelper.openAttachment(context, uri)
            }
        }
    }

    fun showSnackbar(container: View, messageRes: Int) {
        Snackbar.make(container, messageRes, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Uses the same scheme routing as openDownloadedAttachment, but the resulting Uri goes to
     * FileHelper.shareAttachment together with mimeType.
     */
    fun openFileWithProvider(uri: Uri?, mimeType: String?) {
        uri?.let {
            when (uri.scheme) {
                "file" -> {
                    val file = File(uri.path)
                    val newUri = FileProvider.getUriForFile(
                        context,
                        "com.welleno.android.idl.provider",
                        file
                    )
                    FileHelper.shareAttachment(context, newUri, mimeType)
                }

                else -> FileHelper.shareAttachment(context, uri, mimeType)
            }
        }
    }
}
