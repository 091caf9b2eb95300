/*
 * The outcome of a file pick: one Uri, several Uris, or cancelled.
 */
package picker

import android.net.Uri

sealed class FilePickerResult {
    data class Single(val uri: Uri) : FilePickerResult()
    data class Multiple(val uris: List<Uri>) : FilePickerResult()
    data object Cancelled : FilePickerResult()
}
