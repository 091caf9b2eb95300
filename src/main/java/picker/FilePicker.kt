/*
 * Wraps the AndroidX photo-picker contracts as Fragment extensions that turn raw picker output
 * into FilePickerResult values for a caller's callback; the activity-result API requires
 * registering during fragment initialization.
 */
package picker

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

fun Fragment.registerMultiplePicker(callback: (FilePickerResult) -> Unit):
        ActivityResultLauncher<PickVisualMediaRequest> {
    return registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris -> onMultipleResult(this, callback, uris) }
}

private fun onMultipleResult(
    fragment: Fragment,
    callback: (FilePickerResult) -> Unit,
    uris: List<Uri>,
) {
    // An empty list is passed through as Multiple too.
    callback(FilePickerResult.Multiple(uris = uris))
}

fun Fragment.registerSinglePicker(callback: (FilePickerResult) -> Unit):
        ActivityResultLauncher<PickVisualMediaRequest> {
    return registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { u -> onSingleResult(this, callback, u) }
}

private fun onSingleResult(
    fragment: Fragment,
    callback: (FilePickerResult) -> Unit,
    uri: Uri?,
) {
    // A null uri means the user picked nothing, so it becomes Cancelled rather than Single.
    uri?.let { callback(FilePickerResult.Single(uri = it)) } ?: callback(FilePickerResult.Cancelled)
}
