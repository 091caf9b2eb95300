/*
 * Outcome of a file pick: one Uri, a possibly empty list of Uris, or nothing.
 */
package files

import android.net.Uri

sealed class FilePickerResult {
    data class FileUri(val uri: Uri) : FilePickerResult()
    data class FileUris(val uris: List<Uri>) : FilePickerResult()
    object NoFiles : FilePickerResult()
}
