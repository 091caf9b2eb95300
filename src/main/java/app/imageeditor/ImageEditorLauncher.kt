/*
 * Registers a fragment launcher that takes a SettingsList and opens the editor through the o_2
 * contract. It turns the returned EditorSDKResult into an ImageEditorResult for the caller's
 * callback.
 */
package app.imageeditor

import ui.editor.EditorContract as o_2
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultLauncher
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * Must run during the fragment's initialization, as the presenter does in a field initializer.
 */
fun Fragment.registerEditorLauncher(callback: (ImageEditorResult) -> Unit): ActivityResultLauncher<SettingsList> =
    registerForActivityResult(o_2()) { result -> handleResult(callback, result) }

private fun handleResult(callback: (ImageEditorResult) -> Unit, result: EditorSDKResult) {
    // Only the five listed statuses are forwarded, and any other status produces no callback.
    when (result.d()) {
        EditorSDKResult.e_2.EXPORT_STARTED,
        EditorSDKResult.e_2.EXPORT_DONE,
        EditorSDKResult.e_2.CANCELED_BY_SYSTEM,
        EditorSDKResult.e_2.CANCELED,
        EditorSDKResult.e_2.DONE_WITHOUT_EXPORT -> notifyResult(result, callback)
    }
}

private fun notifyResult(result: EditorSDKResult, callback: (ImageEditorResult) -> Unit) {
    // Either URI may be null, as ImageEditorResult allows.
    callback(ImageEditorResult(sourceUri = result.g(), resultUri = result.e()))
}
