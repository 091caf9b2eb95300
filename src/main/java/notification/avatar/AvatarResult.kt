/*
 * Pairs a loaded avatar bitmap with an optional action for recycling.
 */
package notification.avatar

import android.graphics.Bitmap

class AvatarResult(
    val bitmap: Bitmap,
    val onRecycle: (() -> Unit)?
)
