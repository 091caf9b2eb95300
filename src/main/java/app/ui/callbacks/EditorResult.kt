/*
 * Editor session outcome: a failure, or a success with nullable source and result URIs.
 */
package app.ui.callbacks

import android.net.Uri

sealed class EditorResult {
    data object Error : EditorResult()
    data class Success(val sourceUri: Uri?, val resultUri: Uri?) : EditorResult()
}
