/*
 * Registers document-picker launchers on a Fragment that convert each picked content Uri with
 * toFileUri and report a FilePickerResult to the callback. As with any registerForActivityResult
 * call, registration has to happen before the fragment is started.
 */
package files

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.util.toFileUri

fun Fragment.registerSingleFilePicker(
    callback: (FilePickerResult) -> Unit
): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.OpenDocument()) { uri ->
        when (uri) {
            // A cancelled single pick delivers null, which is reported as NoFiles.
            null -> callback(FilePickerResult.NoFiles)
            else -> {
                // requireContext throws if the fragment is no longer attached when the result
                // arrives.
                val fileUri = requireContext().toFileUri(uri)
                when (fileUri) {
                    // A Uri that toFileUri cannot convert is also reported as NoFiles.
                    null -> callback(FilePickerResult.NoFiles)
                    else -> callback(FilePickerResult.FileUri(fileUri))
                }
            }
        }
    }

fun Fragment.registerMultiFilePicker(
    callback: (FilePickerResult) -> Unit
): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        val fileUris = mutableListOf<Uri>()
        // Unconvertible Uris are dropped. If none remain, or the user cancels, FileUris is sent
        // with an empty list rather than NoFiles.
        uris.forEach { uri ->
            val fileUri = requireContext().toFileUri(uri)
            if (fileUri != null) {
                fileUris.add(fileUri)
            }
        }
        callback(FilePickerResult.FileUris(fileUris))
    }
