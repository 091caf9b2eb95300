/*
 * Picker filter choices mapped one-to-one onto the AndroidX PickVisualMedia media types, so
 * callers choose a filter without touching the contract classes.
 */
package picker

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

sealed class PickerType {
    data object ImageOnly : PickerType()
    data object ImageAndVideo : PickerType()
    data class SingleMimeType(val mimeType: String) : PickerType()


    fun toContract(): PickVisualMedia.VisualMediaType {
        return when (this) {
            is ImageOnly -> {
                PickVisualMedia.ImageOnly
            }
            is ImageAndVideo -> {
                PickVisualMedia.ImageAndVideo
            }
            is SingleMimeType -> {
                // The mime string is passed through unchanged, e.g. "image/png".
                PickVisualMedia.SingleMimeType(this.mimeType)
            }
        }
    }
}
