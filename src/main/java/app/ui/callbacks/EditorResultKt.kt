/*
 * Maps the editor activity's final status onto an EditorResult and hands it to a caller-supplied
 * callback. Registration goes through the fragment's activity-result API, so no onActivityResult
 * override is involved.
 */
package app.ui.callbacks

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import ui.editor.VesdkContract as q_2
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

 /**
  * Call this during fragment initialization, because registerForActivityResult throws once the
  * fragment is past its creation stage.
  */
 fun Fragment.registerEditorLauncher(
    callback: (EditorResult) -> Unit
): ActivityResultLauncher<SettingsList> {
    // Doesn't need to override onActivityResult
    val launcher = registerForActivityResult(q_2()) { result ->
        when (result.d()) {
            // Both cancellation statuses become Error, so the callback cannot tell a system cancel
            // from a user cancel.
            EditorSDKResult.e_2.CANCELED_BY_SYSTEM,
            EditorSDKResult.e_2.CANCELED -> callback(EditorResult.Error)

            // All three statuses become the same Success, so callers cannot tell them apart.
            EditorSDKResult.e_2.EXPORT_STARTED,
            EditorSDKResult.e_2.EXPORT_DONE,
            EditorSDKResult.e_2.DONE_WITHOUT_EXPORT -> callback(
                EditorResult.Success(result.g(), result.e())
            )
        }
    }

    return launcher
}
