package app.imageeditor

import android.net.Uri

/**
 * Data object holding information about the pesdk result.
 */
data class ImageEditorResult(val sourceUri: Uri?, val resultUri: Uri?)
